/*
 * Builds language create requests by key and creates or deletes languages through the shared
 * factory's languages API, waiting on each call with $.
 */
package com.dalvenia.admin.sdk.data;

import com.dalvenia.admin.sdk.ApiException;
import com.dalvenia.admin.sdk.api.LanguagesApiWs;
import com.dalvenia.admin.sdk.model.CreateLanguageRequest;
import com.dalvenia.admin.sdk.model.ModelApiResponse;
import com.dalvenia.admin.sdk.util.ApiClientFactoryUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import tests.utils.CompleteableFutureTestWrapper;

/**
 * Makes and removes the languages the tests use.
 */
public class LoadLanguagesData implements CompleteableFutureTestWrapper {
    /**
     * Needs ApiClientFactoryUtil.factory to be set before construction, or this throws
     * NullPointerException.
     */
    private final LanguagesApiWs api = ApiClientFactoryUtil.factory.getLanguagesApi();

    /**
     * A request for the language with the given key (a language code), nothing else set.
     */
    public CreateLanguageRequest getCreateRequest(String key) {
        // Unlike the other request builders, there is no random part; the caller chooses the key.
        return new CreateLanguageRequest().key(key);
    }

    public List<CreateLanguageRequest> getCreateRequestAsList(CreateLanguageRequest request) {
        return new ArrayList<>(List.of(request));
    }

    public List<CreateLanguageRequest> getCreateRequestAsList(Integer count, String key) {
        // Every element uses the same key, so a count above 1 sends duplicates; a null count
        // throws NullPointerException when unboxed.
        return IntStream.range(0, count).mapToObj(i -> getCreateRequest(key)).collect(Collectors.toList());
    }

    public ModelApiResponse createTestData(List<CreateLanguageRequest> requests) throws ApiException {
        // Sends all requests in one call and returns the back end's response.
        return $(api.createLanguages(requests));
    }

    public void deleteTestData(List<String> ids) throws ApiException {
        $(api.deleteLanguages(ids));
    }
}
