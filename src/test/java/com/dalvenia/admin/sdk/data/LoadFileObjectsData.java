/*
 * Builds file object create requests for a repository and creates or deletes file objects through
 * the shared factory's file objects API. Creation goes one request per call, with the answers
 * merged into one response. Each call waits through $ and fails as ApiException.
 */
package com.dalvenia.admin.sdk.data;

import com.dalvenia.admin.sdk.ApiException;
import com.dalvenia.admin.sdk.api.FileObjectsApiWs;
import com.dalvenia.admin.sdk.model.CreateFileObjectRequest;
import com.dalvenia.admin.sdk.model.ModelApiResponse;
import com.dalvenia.admin.sdk.util.ApiClientFactoryUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import tests.utils.CompleteableFutureTestWrapper;

/**
 * Makes and removes the file objects the tests use.
 */
public class LoadFileObjectsData implements CompleteableFutureTestWrapper {
    /**
     * ApiClientFactoryUtil.factory must be set before this object is built, or this line throws
     * NullPointerException.
     */
    private final FileObjectsApiWs api = ApiClientFactoryUtil.factory.getFileObjectsApi();

    /**
     * A fresh valid request for a file in the repository, with a unique random name.
     */
    public CreateFileObjectRequest getCreateRequest(String repositoryId) {
        // The UUID makes each name unique; all files go under /test-files as PNG with a size of
        // 2048.
        return new CreateFileObjectRequest()
                .name("file-" + UUID.randomUUID() + ".png")
                .repositoryId(repositoryId)
                .parentFolderPath("/test-files")
                .mimeType("image/png")
                .size(2048L);
    }

    public List<CreateFileObjectRequest> getCreateRequestAsList(CreateFileObjectRequest request) {
        // Returns an ArrayList so the caller can still change the list.
        return new ArrayList<>(List.of(request));
    }

    public List<CreateFileObjectRequest> getCreateRequestAsList(int count, String repositoryId) {
        // Each request gets its own file name, all in the same repository; a count of 0 gives an
        // empty list.
        return IntStream.range(0, count).mapToObj(i -> getCreateRequest(repositoryId)).collect(Collectors.toList());
    }

    /**
     * Creates each requested file and answers one response holding every result and error.
     */
    public ModelApiResponse createTestData(List<CreateFileObjectRequest> requests) throws ApiException {
        ModelApiResponse merged = new ModelApiResponse();
        for (CreateFileObjectRequest request : requests) {
            // createFileObjects takes one request, so each file is its own call; if one throws,
            // the loop stops and the responses of files already made are lost.
            ModelApiResponse response = $(api.createFileObjects(request));
            merged.getResults().addAll(response.getResults());
            merged.getErrors().addAll(response.getErrors());
        }
        return merged;
    }

    public void deleteTestData(List<String> ids) throws ApiException {
        // Waits for the delete and drops the response.
        $(api.deleteFileObjects(ids, true));
    }
}
