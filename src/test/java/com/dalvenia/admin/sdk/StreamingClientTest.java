package com.dalvenia.admin.sdk;

import com.dalvenia.admin.sdk.configuration.AdminApiClientConfig;

import java.net.ServerSocket;
import java.net.URI;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

import tests.utils.CompleteableFutureTestWrapper;

public class StreamingClientTest implements CompleteableFutureTestWrapper {

    @Test
    public void callWithoutListeningBackEndFailsWithApiExceptionTest() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        ApiClientFactory factory = new ApiClientFactory(new AdminApiClientConfig(URI.create("ws://localhost:" + port + "/admin")));

        Assertions.assertThrows(ApiException.class, () -> $(factory.getUserApi().getUser(true)));
        Assertions.assertFalse(factory.getStreamingClient().isConnected());
    }
}
