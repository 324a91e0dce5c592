package com.dalvenia.admin.sdk.example;

import com.dalvenia.admin.sdk.api.SpacesApiWs;
import com.dalvenia.admin.sdk.configuration.AdminApiClientConfigBuilder;
import com.dalvenia.admin.sdk.model.CreateSpaceRequest;
import com.dalvenia.admin.sdk.util.ApiClientFactoryUtil;

import java.util.List;
import java.util.Random;

/**
 * Example: creates a space on the back end the settings name, reads it back by name and prints
 * both replies.
 */
public class CreateSpaceExample {

    public static void main(String[] args) throws Exception {
        ApiClientFactoryUtil.initApiClientFactory(AdminApiClientConfigBuilder.build());
        SpacesApiWs spaces = ApiClientFactoryUtil.factory.getSpacesApi();

        CreateSpaceRequest request = new CreateSpaceRequest();
        request.setName("example-" + new Random().nextInt(10000));
        request.setAccountType("Trial");
        System.out.println("Created: " + spaces.createSpace(List.of(request)).get());
        System.out.println("Read back: " + spaces.getSpacesByName(request.getName(), 1, 0).get());
        System.exit(0);
    }
}
