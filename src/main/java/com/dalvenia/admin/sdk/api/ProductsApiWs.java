package com.dalvenia.admin.sdk.api;

import com.dalvenia.admin.sdk.StreamingClient;
import com.dalvenia.admin.sdk.model.CreateProductRequest;
import com.dalvenia.admin.sdk.model.ModelApiResponse;
import com.dalvenia.admin.sdk.model.ProductResponse;
import com.dalvenia.admin.sdk.model.QueryRequest;
import com.dalvenia.admin.sdk.model.UpdateProductRequest;

import java.util.List;
import java.util.concurrent.CompletableFuture;

/**
 * Products API.
 */
public class ProductsApiWs {
    private final StreamingClient client;

    public ProductsApiWs(StreamingClient client) {
        this.client = client;
    }

    public CompletableFuture<ModelApiResponse> createProducts(List<CreateProductRequest> requests) {
        return client.call("createProducts", ModelApiResponse.class, requests);
    }

    /**
     * Reads the products with the given ids; no ids reads every product. Paged by limit and skip.
     */
    public CompletableFuture<ProductResponse> getProducts(List<String> ids, Integer limit, Integer skip) {
        return client.call("getProducts", ProductResponse.class, ids, limit, skip);
    }

    /**
     * Reads the products with the given productRefIds, paged by limit and skip.
     */
    public CompletableFuture<ProductResponse> getProductsByRefId(List<String> refIds, Integer limit, Integer skip) {
        return client.call("getProductsByRefId", ProductResponse.class, refIds, limit, skip);
    }

    public CompletableFuture<ProductResponse> getProductsByQuery(QueryRequest query) {
        return client.call("getProductsByQuery", ProductResponse.class, query);
    }

    public CompletableFuture<ModelApiResponse> updateProducts(List<UpdateProductRequest> requests) {
        return client.call("updateProducts", ModelApiResponse.class, requests);
    }

    public CompletableFuture<ModelApiResponse> deleteProducts(List<String> ids) {
        return client.call("deleteProducts", ModelApiResponse.class, ids);
    }

    public CompletableFuture<ModelApiResponse> deleteProductsByQuery(QueryRequest query) {
        return client.call("deleteProductsByQuery", ModelApiResponse.class, query);
    }
}
