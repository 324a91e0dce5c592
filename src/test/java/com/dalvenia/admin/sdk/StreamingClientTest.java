/*
 * Checks that SDK calls made through ApiClientFactory fail with ApiException in three cases:
 * nothing listens on the port, a local WebSocket peer answers with a body that cannot be read into
 * the response type, and the peer closes the connection. Each test builds its own factory against
 * a local port. The second test runs its peer for the whole test and stops it in a finally block.
 */
package com.dalvenia.admin.sdk;

import com.dalvenia.admin.sdk.configuration.AdminApiClientConfig;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

import tests.utils.CompleteableFutureTestWrapper;

public class StreamingClientTest implements CompleteableFutureTestWrapper {

    @Test
    public void callWithoutListeningBackEndFailsWithApiExceptionTest() throws Exception {
        int port;
        // Binding to port 0 lets the system pick a free port; the socket closes at the end of the
        // try, so nothing listens there when the client connects.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        ApiClientFactory factory = factory(port);

        // $ waits for the call and turns the failure into ApiException, which is what assertThrows
        // checks.
        Assertions.assertThrows(ApiException.class, () -> $(factory.getUserApi().getUser(true)));
        // A failed connect must leave the streaming client marked as not connected.
        Assertions.assertFalse(factory.getStreamingClient().isConnected());
    }

    /**
     * A peer that answers getUser with a body the response class cannot hold, and closes the
     * connection on any other call.
     */
    @Test
    public void unreadableReplyAndClosedSocketFailWithApiExceptionTest() throws Exception {
        CountDownLatch started = new CountDownLatch(1);
        WebSocketServer peer = new WebSocketServer(new InetSocketAddress("localhost", 0)) {
            @Override
            public void onMessage(WebSocket conn, String message) {
                // Matches the quoted method name in the raw text, so no other call is answered.
                if (message.contains("\"getUser\"")) {
                    try {
                        // The reply carries the request's id so the client can pair it with the
                        // pending getUser call.
                        String id = new ObjectMapper().readTree(message).get("id").asText();
                        // results is sent as a string where the response expects a list, so
                        // reading the reply must fail.
                        conn.send("{\"id\":\"" + id + "\",\"body\":{\"results\":\"not a list\"}}");
                    } catch (Exception e) {
                        throw new IllegalStateException(e);
                    }
                } else {
                    conn.close();
                }
            }

            @Override
            public void onStart() {
                // Counted down once the server is listening; the test waits on it before reading
                // the port and connecting.
                started.countDown();
            }

            @Override
            public void onOpen(WebSocket conn, ClientHandshake handshake) {
            }

            @Override
            public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            }

            @Override
            public void onError(WebSocket conn, Exception ex) {
            }
        };
        peer.start();
        started.await();
        try {
            ApiClientFactory factory = factory(peer.getPort());

            // get with a timeout is used instead of $ so the raw ExecutionException and its cause
            // can be checked, and so a lost reply fails the test after 10 seconds instead of
            // hanging.
            ExecutionException unreadable = Assertions.assertThrows(ExecutionException.class,
                    () -> factory.getUserApi().getUser(true).get(10, TimeUnit.SECONDS));
            Assertions.assertInstanceOf(ApiException.class, unreadable.getCause());
            // An unreadable reply fails only its own call; the connection must stay open.
            Assertions.assertTrue(factory.getStreamingClient().isConnected());
            // This call is not getUser, so the peer closes the connection and the pending call
            // must fail.
            ExecutionException closed = Assertions.assertThrows(ExecutionException.class,
                    () -> factory.getSpacesApi().getSpaceInfromation(1, 0).get(10, TimeUnit.SECONDS));
            Assertions.assertInstanceOf(ApiException.class, closed.getCause());
        } finally {
            peer.stop();
        }
    }

    private static ApiClientFactory factory(int port) {
        return new ApiClientFactory(new AdminApiClientConfig(URI.create("ws://localhost:" + port + "/admin")));
    }
}
