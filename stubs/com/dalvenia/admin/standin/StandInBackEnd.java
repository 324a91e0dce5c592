/*
 * Stand-in for the Dalvenia back end, a remote server that cannot be had here. It keeps every
 * entity in memory and answers the SDK's WebSocket messages; it is not the real back end.
 */
package com.dalvenia.admin.standin;

import com.dalvenia.admin.sdk.configuration.AdminApiClientConfigBuilder;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.function.Function;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

/**
 * Stand-in for the Dalvenia back end: a WebSocket server on localhost that answers each
 * {@code {id, operation, args}} message with {@code {id, body}}, computed from the entities it
 * keeps in memory.
 */
public class StandInBackEnd extends WebSocketServer {
    static final ObjectMapper MAPPER = new ObjectMapper();
    /** The signed-in admin's user name and the space its entities are made in. */
    static final String USER_NAME = System.getProperty("dalvenia.standin.user", "standin-admin");
    static final String SPACE_NAME = System.getProperty("dalvenia.standin.space", "standin-space");

    private final Map<String, Function<ArrayNode, ObjectNode>> operations = new HashMap<>();
    private final Map<String, EntityStore> stores = new HashMap<>();
    private final CountDownLatch started = new CountDownLatch(1);
    private volatile Exception startError;

    public StandInBackEnd(int port) {
        super(new InetSocketAddress("localhost", port));
        setReuseAddr(true);
        SpacesStandIn.register(this);
        TagsStandIn.register(this);
        ActionTypesStandIn.register(this);
        LanguagesStandIn.register(this);
        ProductsStandIn.register(this);
        FilesStandIn.register(this);
        ContestsStandIn.register(this);
    }

    /**
     * Starts a stand-in on the port of the SDK's setting and waits until it listens.
     */
    public static StandInBackEnd startOnConfiguredPort() throws Exception {
        StandInBackEnd backEnd = new StandInBackEnd(AdminApiClientConfigBuilder.build().getWebSocketUrl().getPort());
        backEnd.start();
        backEnd.started.await();
        if (backEnd.startError != null) {
            throw backEnd.startError;
        }
        return backEnd;
    }

    public static void main(String[] args) throws Exception {
        StandInBackEnd backEnd = startOnConfiguredPort();
        System.out.println("Stand-in back end listening on " + backEnd.getAddress());
    }

    void register(String operation, Function<ArrayNode, ObjectNode> handler) {
        operations.put(operation, handler);
    }

    /**
     * The entities of one kind, made on first use.
     */
    EntityStore store(String kind) {
        return stores.computeIfAbsent(kind, EntityStore::new);
    }

    @Override
    public void onStart() {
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
        if (conn == null) {
            startError = ex;
            started.countDown();
        }
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        ObjectNode reply = MAPPER.createObjectNode();
        try {
            JsonNode message = MAPPER.readTree(text);
            reply.set("id", message.get("id"));
            reply.set("body", answer(message.path("operation").asText(), (ArrayNode) message.get("args")));
        } catch (Exception e) {
            e.printStackTrace();
            reply.set("body", new Reply().error("Request could not be handled: " + e).body());
        }
        conn.send(reply.toString());
    }

    private synchronized ObjectNode answer(String operation, ArrayNode args) {
        Function<ArrayNode, ObjectNode> handler = operations.get(operation);
        return handler == null ? new Reply().error("Unknown operation " + operation).body() : handler.apply(args);
    }
}
