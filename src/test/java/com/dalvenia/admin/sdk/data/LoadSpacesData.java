package com.dalvenia.admin.sdk.data;

import com.dalvenia.admin.sdk.ApiException;
import com.dalvenia.admin.sdk.api.SpacesApiWs;
import com.dalvenia.admin.sdk.model.Space;
import com.dalvenia.admin.sdk.util.ApiClientFactoryUtil;

import java.util.List;
import java.util.Objects;

import tests.utils.CompleteableFutureTestWrapper;

/**
 * Finds and deletes the spaces the tests make.
 */
public class LoadSpacesData implements CompleteableFutureTestWrapper {
    private final SpacesApiWs api = ApiClientFactoryUtil.factory.getSpacesApi();

    /**
     * The name of an existing space that starts with the prefix, or null when there is none.
     */
    public String getSpaceName(String prefix) throws ApiException {
        // The first matching name in the order the back end returns wins. A null space name or
        // null prefix throws NullPointerException in startsWith.
        return $(api.getSpaceInfromation(null, 0)).getResults().stream()
                .map(Space::getName)
                .filter(name -> name.startsWith(prefix))
                .findFirst()
                .orElse(null);
    }

    /**
     * Deletes each named space, passing over null and unknown names.
     */
    public void deleteTestData(List<String> names) throws ApiException {
        // Nulls are dropped and duplicates removed so each space is deleted once. A failing delete
        // throws and leaves later names undeleted.
        for (String name : names.stream().filter(Objects::nonNull).distinct().toList()) {
            $(api.deleteSpaces(name));
        }
    }
}
