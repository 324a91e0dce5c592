/*
 * Runs ordered integration tests against the tags endpoints of the admin API: create, get by id
 * list, get by query, update, delete and delete by query. All tests share one instance, one
 * TagsApiWs client and one LoadTagsData helper, which are built in the constructor. Most tests
 * create tags through the helper and call the endpoint under test. They then check the results and
 * errors lists of the response and record the ids of any tags they created in idsToDelete. After
 * the last test, cleanUp waits five seconds and deletes every recorded id through the helper.
 */
package com.dalvenia.admin.sdk.api;

import com.dalvenia.admin.sdk.ApiException;
import com.dalvenia.admin.sdk.configuration.AdminApiClientConfigBuilder;
import com.dalvenia.admin.sdk.data.LoadMetadata;
import com.dalvenia.admin.sdk.data.LoadTagsData;
import com.dalvenia.admin.sdk.model.CreateTagRequest;
import com.dalvenia.admin.sdk.model.ModelApiResponse;
import com.dalvenia.admin.sdk.model.QueryMultiple;
import com.dalvenia.admin.sdk.model.QueryMultipleFields;
import com.dalvenia.admin.sdk.model.QueryRequest;
import com.dalvenia.admin.sdk.model.Result;
import com.dalvenia.admin.sdk.model.Tag;
import com.dalvenia.admin.sdk.model.UpdateTagRequest;
import com.dalvenia.admin.sdk.util.ApiClientFactoryUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Disabled;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;
import org.junit.jupiter.api.TestMethodOrder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tests.utils.CompleteableFutureTestWrapper;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
public class TagsApiTest implements CompleteableFutureTestWrapper {

    private static final Logger logger = LoggerFactory.getLogger(TagsApiTest.class);

    /**
     * Client for the tags endpoints. Every test below calls it directly for the operation it
     * checks.
     */
    private TagsApiWs api;

    /**
     * Builds create requests and creates or deletes tags outside the call under test, so setup and
     * cleanup do not go through the assertions.
     */
    private LoadTagsData loadData;

    /**
     * Under PER_CLASS this constructor runs once for the whole class, and any exception it throws
     * stops every test from running.
     */
    public TagsApiTest() throws Exception {
        // The shared factory must be set up before any API is taken from it. getTagsApi on the
        // next line and the streaming client used later both read ApiClientFactoryUtil.factory.
        ApiClientFactoryUtil.initApiClientFactory(AdminApiClientConfigBuilder.build());
        // One client instance serves every test, so its state lasts across the whole ordered run.
        api = ApiClientFactoryUtil.factory.getTagsApi();
        loadData = new LoadTagsData();
    }

    /**
     * Left empty because the constructor already does all the setup.
     */
    @BeforeAll
    public void setUp() {}

    /**
     * Runs once after all tests. It catches and logs errors, so a failed cleanup cannot turn a
     * passing run into a failing one.
     */
    @AfterAll
    public void cleanUp() {
        try {
            // Waits five seconds before deleting. This is the same pause the tests use between
            // creating a tag and querying or deleting it.
            Thread.sleep(5000);
            // Deletes in one call every id that the tests recorded. The list keeps duplicates if a
            // test adds an id twice.
            loadData.deleteTestData(idsToDelete);
        } catch (ApiException | InterruptedException e) {
            // Both a failed delete and an interrupted sleep end here. The ids that were not
            // deleted are not retried.
            logger.error("error", e);
        }
    }

    /**
     * Java runs field initializers before the constructor body, wherever they appear in the class,
     * so this list exists before any test runs. It only grows: each passing test appends the tags
     * it created, and cleanUp consumes the list.
     */
    List<String> idsToDelete = new ArrayList<>();

    @Test
    @Order(1)
    public void createTagsReturnOkTest() throws ApiException {
        final var createRequest = loadData.getCreateRequest();
        final var createRequestAsList = loadData.getCreateRequestAsList(createRequest);

        // Creates the tag through the API under test rather than through the helper, so the create
        // endpoint itself is what gets asserted.
        final var response = $(api.createTags(createRequestAsList));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        // A single request in the list must yield exactly one result and an id for it.
        Assertions.assertEquals(1, response.getResults().size(), "Should contain created entity");
        Assertions.assertNotNull(response.getResults().get(0).getId(), "Created entity should has id");

        // Records the new id only after every assertion has passed, so a failed assertion leaves
        // this tag out of cleanup.
        idsToDelete.add(response.getResults().get(0).getId());
    }

    @Test
    @Order(2)
    public void getTagsSingleIdReturnOkTest() throws ApiException {
        final var request = loadData.getCreateRequest();
        final var requestList = loadData.getCreateRequestAsList(request);

        // Creates the tag through the helper, so this test depends only on the read endpoint, not
        // on the create assertions above.
        final var createResponse = loadData.createTestData(requestList);
        // List.of gives an immutable one-element list holding the new id.
        var ids = List.of(createResponse.getResults().get(0).getId());
        Integer limit = 1;
        Integer skip = 0;
        // Limit 1 and skip 0 request the first match only, so the size check below compares the
        // result count against limit, which is 1.
        final var response = $(api.getTags(ids, limit, skip));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertTrue(response.getErrors().isEmpty(), "Should have no errors");
        Assertions.assertEquals(limit, response.getResults().size(), "Should has single result");

        final var tag = response.getResults().get(0);
        // Checks that each field read back is present. The values are not compared against the
        // create request.
        Assertions.assertNotNull(tag.getEntityTypes(), "Found entity types should not be null");
        Assertions.assertNotNull(tag.getMetadata(), "Found metadata should not be null");
        Assertions.assertNotNull(tag.getKey(), "Keys should not be null");
        Assertions.assertNotNull(tag.getName(), "Found name should be not null");
        Assertions.assertNotNull(tag.getDescription(), "Found description should be not null or blank");

        // Adds the whole one-element id list to cleanup.
        idsToDelete.addAll(ids);
    }


    @Test
    @Order(3)
    public void createTagsWithDuplicatedKeyReturnErrorTest() throws ApiException, InterruptedException {
        final var request = loadData.getCreateRequest();
        final var requestList = loadData.getCreateRequestAsList(request);

        // The first create goes through the helper, so the tag already exists before the endpoint
        // is called with the same data.
        final var createResponse = loadData.createTestData(requestList);
        final var id = createResponse.getResults().get(0).getId();
        // Pauses five seconds between the first create and the second. The assertions expect the
        // duplicate to be rejected by then.
        Thread.sleep(5000);
        // Reads the external reference returned for the created tag and sets it as the request's
        // key, then sends requestList again. The test relies on the key now matching the tag that
        // already exists.
        final var key = createResponse.getResults().get(0).getExternalReference();
        request.setKey(key);

        final var response = $(api.createTags(requestList));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        // A rejected duplicate is expected to give no result and exactly one error entry, not an
        // exception.
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

        // Only the first tag is recorded, because the second create is expected to make nothing.
        idsToDelete.add(id);
    }

    @Test
    @Order(4)
    public void updateTagsValidRequestReturnOkTest() throws ApiException {
        final var request = loadData.getCreateRequest();
        List<CreateTagRequest> requestList = loadData.getCreateRequestAsList(request);
        ModelApiResponse createResponse = loadData.createTestData(requestList);

        final var id = createResponse.getResults().get(0).getId();
        final var givenDescription = "Test_update_description";
        // The update carries the id, a new description and an empty entity-type list. The name and
        // metadata are left unset.
        UpdateTagRequest given = new UpdateTagRequest()
                .id(id)
                .description(givenDescription)
                .entityTypes(new ArrayList<>());
        final var response = $(api.updateTags(List.of(given)));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(1, response.getResults().size(), "Should contain updated entity");
        Assertions.assertNotNull(response.getResults().get(0).getId(), "Created entity should has id");

        // The id comes from the update response, and the assertion below checks that it matches
        // the original id.
        final var updatedId = response.getResults().get(0).getId();

        List<String> ids = List.of(updatedId);
        // Reads the tag back with limit 1 and skip 0 to confirm that the change was stored, not
        // just acknowledged.
        final var item = $(api.getTags(ids, 1, 0));

        Assertions.assertNotNull(item);
        Assertions.assertNotNull(item.getResults());
        Assertions.assertEquals(1, item.getResults().size(), "Should contain entity");

        Tag tag = item.getResults().get(0);
        Assertions.assertEquals(id, tag.getId(), "Found id should be equal to requested");
        Assertions.assertNotNull(tag.getEntityTypes(), "Found entity types should not be null");
        Assertions.assertNotNull(tag.getDescription(), "Found description should be not blank");
        // This exact match is the real check of the update; the not-null check above only guards
        // it.
        Assertions.assertEquals(givenDescription, tag.getDescription(), "Description should be the same as provided");

        idsToDelete.add(id);
    }

    /**
     * This test has the same order value, 23, as deleteTagsSingleIdReturnOkTest, so the two have
     * no stated order between them.
     */
    @Test
    @Order(23)
    public void getTagByQueryWithMultipleFieldsReturnOkTest() throws ApiException, InterruptedException {
        final var request = loadData.getCreateRequest();
        List<CreateTagRequest> requestList = loadData.getCreateRequestAsList(request);

        final var createResponse = loadData.createTestData(requestList);
        final var id = createResponse.getResults().get(0).getId();

        // Pauses five seconds between creating the tag and querying it. The single-result
        // assertion depends on the tag being findable by then.
        Thread.sleep(5000);

        // One value is searched across the three fields id, spaceName and name. Here the value is
        // the new tag's id.
        QueryMultipleFields givenQuery =
                new QueryMultipleFields()
                        .queryFields(List.of("id", "spaceName", "name"))
                        .queryValue(id);
        // Wraps the query in a QueryRequest through multiFields, not through the should clauses
        // used by the other query tests.
        final var qr = new QueryRequest().multiFields(List.of(givenQuery));

        final var response = $(api.getTagsByQuery(qr));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        // Exactly one result is expected, so the id value must not match the spaceName or name
        // field of any other tag.
        Assertions.assertEquals(1, response.getResults().size(), "Results should contain entry");
        Assertions.assertEquals(0, response.getErrors().size(), "Errors should be empty");

        idsToDelete.add(id);
    }

    @Test
    @Order(5)
    @Disabled
    public void updateTagsWithoutNameReturnErrorTest() throws ApiException {
        final var request = loadData.getCreateRequest();
        List<CreateTagRequest> requestList = loadData.getCreateRequestAsList(request);
        ModelApiResponse createResponse = loadData.createTestData(requestList);

        final var id = createResponse.getResults().get(0).getId();
        // The update sets only the id and an explicit null name, and expects the service to reject
        // it.
        UpdateTagRequest given = new UpdateTagRequest()
                .id(id)
                .name(null);
        final var response = $(api.updateTags(List.of(given)));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

        idsToDelete.add(id);
    }

    @Test
    @Order(6)
    public void updateTagsWithoutIdReturnErrorTest() throws ApiException {
        final var request = loadData.getCreateRequest();
        List<CreateTagRequest> requestList = loadData.getCreateRequestAsList(request);
        ModelApiResponse createResponse = loadData.createTestData(requestList);

        final var id = createResponse.getResults().get(0).getId();
        // Builds an update with no id. The created tag is only there so that it can be recorded
        // for cleanup.
        UpdateTagRequest given = new UpdateTagRequest()
                .id(null);
        final var response = $(api.updateTags(List.of(given)));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

        // The tag created above is never touched by the failed update, but it still has to be
        // deleted.
        idsToDelete.add(id);
    }

    @Test
    @Order(7)
    public void updateTagsWithIncorrectIdReturnErrorTest() throws ApiException {
        final var request = loadData.getCreateRequest();
        List<CreateTagRequest> requestList = loadData.getCreateRequestAsList(request);
        ModelApiResponse createResponse = loadData.createTestData(requestList);

        final var id = createResponse.getResults().get(0).getId();
        // Uses a literal id that no tag has, so the update is expected to fail with one error.
        UpdateTagRequest given = new UpdateTagRequest()
                .id("updateRewardTypesWithIncorrectIdIdReturnErrorTest");
        final var response = $(api.updateTags(List.of(given)));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

        idsToDelete.add(id);
    }

    /**
     * Disabled. It would send an update whose entity-type list is explicitly null.
     */
    @Test
    @Order(8)
    @Disabled
    public void updateTagsWithoutEntityTypesReturnErrorTest() throws ApiException {
        final var request = loadData.getCreateRequest();
        List<CreateTagRequest> requestList = loadData.getCreateRequestAsList(request);
        ModelApiResponse createResponse = loadData.createTestData(requestList);

        final var id = createResponse.getResults().get(0).getId();
        UpdateTagRequest given = new UpdateTagRequest()
                .id(id)
                .entityTypes(null);
        final var response = $(api.updateTags(List.of(given)));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

        idsToDelete.add(id);
    }

    /**
     * Disabled. It would send an update whose description is explicitly null.
     */
    @Test
    @Order(9)
    @Disabled
    public void updateTagsWithoutDescriptionReturnErrorTest() throws ApiException {
        final var request = loadData.getCreateRequest();
        List<CreateTagRequest> requestList = loadData.getCreateRequestAsList(request);
        ModelApiResponse createResponse = loadData.createTestData(requestList);

        final var id = createResponse.getResults().get(0).getId();
        UpdateTagRequest given = new UpdateTagRequest()
                .id(id)
                .description(null);
        final var response = $(api.updateTags(List.of(given)));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

        idsToDelete.add(id);
    }

    @Test
    @Order(10)
    public void updateTagsWithNameLongerThan100CharsReturnErrorTest() throws ApiException {
        final var request = loadData.getCreateRequest();
        List<CreateTagRequest> requestList = loadData.getCreateRequestAsList(request);
        ModelApiResponse createResponse = loadData.createTestData(requestList);

        final var id = createResponse.getResults().get(0).getId();
        // "x".repeat(101) gives a 101-character name, one over the 100-character bound in the
        // test's name.
        UpdateTagRequest given = new UpdateTagRequest()
                .id(id)
                .name("x".repeat(101));
        final var response = $(api.updateTags(List.of(given)));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

        idsToDelete.add(id);
    }

    @Test
    @Order(11)
    public void updateTagsWithIncorrectEntityTypeReturnErrorTest() throws ApiException {
        final var request = loadData.getCreateRequest();
        List<CreateTagRequest> requestList = loadData.getCreateRequestAsList(request);
        ModelApiResponse createResponse = loadData.createTestData(requestList);

        final var id = createResponse.getResults().get(0).getId();
        // Sends one entity type value that the test expects the service not to recognise.
        UpdateTagRequest given = new UpdateTagRequest()
                .id(id)
                .entityTypes(List.of("NonExistentEntityType"));
        final var response = $(api.updateTags(List.of(given)));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

        idsToDelete.add(id);
    }

    @Test
    @Order(12)
    public void updateTagsWithDescriptionLengthMoreThan500ReturnErrorTest() throws ApiException {
        final var request = loadData.getCreateRequest();
        List<CreateTagRequest> requestList = loadData.getCreateRequestAsList(request);
        ModelApiResponse createResponse = loadData.createTestData(requestList);

        final var id = createResponse.getResults().get(0).getId();
        // A 501-character description, one over the 500 named in the test.
        UpdateTagRequest given = new UpdateTagRequest()
                .id(id)
                .description("D".repeat(501));
        final var response = $(api.updateTags(List.of(given)));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

        idsToDelete.add(id);
    }

    @Test
    @Order(13)
    public void updateTagsWithEmptyMetadataReturnErrorTest() throws ApiException {
        final var request = loadData.getCreateRequest();
        List<CreateTagRequest> requestList = loadData.getCreateRequestAsList(request);
        ModelApiResponse createResponse = loadData.createTestData(requestList);

        final var id = createResponse.getResults().get(0).getId();
        // Collections.emptyMap sends metadata as an empty map, not as null. Test 15 repeats the
        // case with Map.of.
        UpdateTagRequest given = new UpdateTagRequest()
                .id(id)
                .metadata(Collections.emptyMap());
        final var response = $(api.updateTags(List.of(given)));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

        idsToDelete.add(id);
    }

    @Test
    @Order(14)
    public void updateTagsWithMetadataHasMoreThan51EntriesReturnErrorTest() throws ApiException {
        final var request = loadData.getCreateRequest();
        List<CreateTagRequest> requestList = loadData.getCreateRequestAsList(request);
        ModelApiResponse createResponse = loadData.createTestData(requestList);

        final var id = createResponse.getResults().get(0).getId();
        Map<String, String> givenMetas = new HashMap<>();
        // range(0, 51) calls addRandomMetadataEntry 51 times, for indices 0 through 50. Test 20
        // builds the same kind of map and expects the same single error.
        IntStream.range(0, 51).forEach(i -> LoadMetadata.addRandomMetadataEntry(givenMetas));

        UpdateTagRequest given = new UpdateTagRequest()
                .id(id)
                .metadata(givenMetas);
        final var response = $(api.updateTags(List.of(given)));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

        idsToDelete.add(id);
    }

    @Test
    @Order(15)
    public void updateTagsWithEmptyMetadataObjectReturnErrorTest() throws ApiException {
        final var request = loadData.getCreateRequest();
        final var requestList = loadData.getCreateRequestAsList(request);
        final var createResponse = loadData.createTestData(requestList);

        final var id = createResponse.getResults().get(0).getId();
        // Map.of() with no arguments is an empty immutable map. This is the same request shape as
        // test 13.
        UpdateTagRequest given = new UpdateTagRequest()
                .id(id)
                .metadata(Map.of());
        final var response = $(api.updateTags(List.of(given)));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

        idsToDelete.add(id);
    }

    @Test
    @Order(16)
    public void updateTagsWithMetadataKeyLengthMoreThan50CharsReturnErrorTest() throws ApiException {
        final var request = loadData.getCreateRequest();
        List<CreateTagRequest> requestList = loadData.getCreateRequestAsList(request);
        ModelApiResponse createResponse = loadData.createTestData(requestList);

        final var id = createResponse.getResults().get(0).getId();
        // Builds metadata holding a single entry whose key is 101 characters long and whose value
        // is a random UUID string.
        Map<String, String> givenMetadata = Map.of("a".repeat(101), UUID.randomUUID().toString());
        UpdateTagRequest given = new UpdateTagRequest()
                .id(id)
                .metadata(givenMetadata);
        final var response = $(api.updateTags(List.of(given)));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

        idsToDelete.add(id);
    }

    @Test
    @Order(17)
    public void updateTagsWithNotAllowedCharsOfMetadataKeyReturnErrorTest() throws ApiException {
        final var request = loadData.getCreateRequest();
        List<CreateTagRequest> requestList = loadData.getCreateRequestAsList(request);
        ModelApiResponse createResponse = loadData.createTestData(requestList);

        final var id = createResponse.getResults().get(0).getId();
        Map<String, String> givenMetadata = new HashMap<>();
        // The key is made only of punctuation and symbol characters, while the value is a random
        // UUID string, so the key is the only part that can fail.
        givenMetadata.put("#@)G?$0", UUID.randomUUID().toString());

        UpdateTagRequest given = new UpdateTagRequest()
                .id(id)
                .metadata(givenMetadata);
        final var response = $(api.updateTags(List.of(given)));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

        idsToDelete.add(id);
    }

    @Test
    @Order(18)
    public void updateTagsWithMetadataValueLengthMoreThan200CharsReturnErrorTest() throws ApiException {
        final var request = loadData.getCreateRequest();
        List<CreateTagRequest> requestList = loadData.getCreateRequestAsList(request);
        ModelApiResponse createResponse = loadData.createTestData(requestList);

        final var id = createResponse.getResults().get(0).getId();
        Map<String, String> givenMetadata = new HashMap<>();
        // A random UUID string as the key keeps the key valid, so only the 201-character value can
        // cause the error.
        givenMetadata.put(UUID.randomUUID().toString(), "a".repeat(201));
        UpdateTagRequest given = new UpdateTagRequest()
                .id(id)
                .metadata(givenMetadata);
        final var response = $(api.updateTags(List.of(given)));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

        idsToDelete.add(id);
    }

    @Test
    @Order(20)
    public void updateTagsWithMetadataLimitMoreThan50ReturnErrorTest() throws ApiException {
        final var request = loadData.getCreateRequest();
        List<CreateTagRequest> requestList = loadData.getCreateRequestAsList(request);
        ModelApiResponse createResponse = loadData.createTestData(requestList);

        final var id = createResponse.getResults().get(0).getId();
        Map<String, String> givenMetas = new HashMap<>();
        // Same 51-call loop as in test 14. The map is sent in an update that only sets the id, and
        // exactly one error is expected.
        IntStream.range(0, 51).forEach(i -> LoadMetadata.addRandomMetadataEntry(givenMetas));
        UpdateTagRequest given = new UpdateTagRequest()
                .id(id)
                .metadata(givenMetas);
        final var response = $(api.updateTags(List.of(given)));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

        idsToDelete.add(id);
    }

    @Test
    @Order(22)
    public void getTagsByQueryWithSingleIdReturnOkTest() throws ApiException, InterruptedException {
        final var request = loadData.getCreateRequest();
        List<CreateTagRequest> requestList = loadData.getCreateRequestAsList(request);

        final var createResponse = loadData.createTestData(requestList);
        final var id = createResponse.getResults().get(0).getId();

        // Pauses five seconds between creating the tag and querying it, as in the other query
        // tests.
        Thread.sleep(5000);
        // Polls every 100 ms until the streaming client reports that it is connected. This loop
        // has no time limit.
        while(!ApiClientFactoryUtil.factory.getStreamingClient().isConnected()){
            Thread.sleep(100l);
        }


        // Adds one should clause that matches the field id against the new id, and sets
        // shouldMatch to 1, the number of clauses added.
        final var givenQuery =
                new QueryRequest()
                .addShouldItem(new QueryMultiple().queryField("id").queryValues(List.of(id)))
                .shouldMatch(1);

        final var response = $(api.getTagsByQuery(givenQuery));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        // Exactly one result is expected, because the query matches on a single unique id.
        Assertions.assertEquals(1, response.getResults().size(), "Results should contain entry");
        Assertions.assertEquals(0, response.getErrors().size(), "Errors should be empty");

        idsToDelete.add(id);
    }

    @Test
    @Order(23)
    public void deleteTagsSingleIdReturnOkTest() throws ApiException, InterruptedException {
        final var request = loadData.getCreateRequest();
        List<CreateTagRequest> requestList = loadData.getCreateRequestAsList(request);

        final var createResponse = loadData.createTestData(requestList);
        final var id = createResponse.getResults().get(0).getId();

        final var givenIds = List.of(id);
        // Pauses five seconds between creating the tag and deleting it, as cleanUp does.
        Thread.sleep(5000);
        final var response = $(api.deleteTags(givenIds));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        // The count comes from the response metadata's resultCount, not from the size of the
        // results list. The id is not added to idsToDelete, since this call already deletes it.
        Assertions.assertEquals(1, response.getMeta().getResultCount(), "Results should contain entry");
        Assertions.assertEquals(0, response.getErrors().size(), "Errors should be empty");
    }

    @Test
    public void deleteTagsWithIncorrectIdReturnErrorTest() throws ApiException {
        // Creates nothing, so nothing needs cleanup. The test only expects one error for an id
        // that does not exist.
        final var givenIds = List.of("some_incorrect_id_for_delete");
        final var response = $(api.deleteTags(givenIds));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
    }

    @Test
    public void createTagsWithoutNameReturnErrorTest() throws ApiException {
        final var request = loadData.getCreateRequest();
        // The name is cleared on the request before the helper builds the list from it.
        request.setName(null);
        final var requestList = loadData.getCreateRequestAsList(request);

        final var response = $(api.createTags(requestList));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
    }

    /**
     * Create error tests record no ids, because each expects zero results.
     */
    @Test
    public void createTagsWithoutKeyReturnErrorTest() throws ApiException {
        final var request = loadData.getCreateRequest();
        request.setKey(null);
        final var requestList = loadData.getCreateRequestAsList(request);

        final var response = $(api.createTags(requestList));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
    }

    @Test
    public void createTagsWithKeyMoreThan100CharsReturnErrorTest() throws ApiException {
        final var request = loadData.getCreateRequest();
        // "1".repeat(101) gives a 101-character key, one over 100.
        request.setKey("1".repeat(101));
        final var requestList = loadData.getCreateRequestAsList(request);

        final var response = $(api.createTags(requestList));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
    }

    /**
     * Uses the same punctuation-only string as the metadata-key tests, here as the tag key itself.
     */
    @Test
    public void createTagsWithKeyNotAllowedCharsReturnErrorTest() throws ApiException {
        final var request = loadData.getCreateRequest();
        request.setKey("#@)G?$0");
        final var requestList = loadData.getCreateRequestAsList(request);

        final var response = $(api.createTags(requestList));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
    }

    /**
     * Replaces the helper's entity types with a single value that the test expects to be rejected.
     */
    @Test
    public void createTagsWithIncorrectEntityTypeReturnErrorTest() throws ApiException {
        final var request = loadData.getCreateRequest();
        request.setEntityTypes(List.of("NonExistentEntityType"));
        final var requestList = loadData.getCreateRequestAsList(request);

        final var response = $(api.createTags(requestList));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
    }

    /**
     * Disabled. It would create a tag with an empty metadata map.
     */
    @Test
    @Disabled
    public void createTagsWithEmptyMetadataObjectReturnErrorTest() throws ApiException {
        final var givenMetadata = new HashMap<String, String>();
        final var request = loadData.getCreateRequest();
        request.setMetadata(givenMetadata);
        final var requestList = loadData.getCreateRequestAsList(request);

        final var response = $(api.createTags(requestList));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
    }

    /**
     * Disabled. It would create a tag with a 51-character metadata key.
     */
    @Test
    @Disabled
    public void createTagsWithMetadataKeyLengthMoreThan50CharsReturnErrorTest() throws ApiException {
        final var givenMetadata = new HashMap<String, String>();
        givenMetadata.put("a".repeat(51), UUID.randomUUID().toString());

        final var request = loadData.getCreateRequest();
        request.setMetadata(givenMetadata);
        final var requestList = loadData.getCreateRequestAsList(request);

        final var response = $(api.createTags(requestList));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
    }

    /**
     * Disabled. It would create a tag whose metadata key has only symbol characters.
     */
    @Test
    @Disabled
    public void createTagsWithNotAllowedCharsOfMetadataKeyReturnErrorTest() throws ApiException {
        final var givenMetadata = new HashMap<String, String>();
        givenMetadata.put("#@)G?$0", UUID.randomUUID().toString());

        final var request = loadData.getCreateRequest();
        request.setMetadata(givenMetadata);
        final var requestList = loadData.getCreateRequestAsList(request);

        final var response = $(api.createTags(requestList));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
    }

    /**
     * Disabled. It would create a tag with a 201-character metadata value.
     */
    @Test
    @Disabled
    public void createTagsWithMetadataValueLengthMoreThan200CharsReturnErrorTest() throws ApiException {
        final var givenMetadata = new HashMap<String, String>();
        givenMetadata.put(UUID.randomUUID().toString(), "a".repeat(201));

        final var request = loadData.getCreateRequest();
        request.setMetadata(givenMetadata);
        final var requestList = loadData.getCreateRequestAsList(request);

        final var response = $(api.createTags(requestList));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
    }


    @Test
    public void createTagsWithDescriptionLengthMoreThan500CharsReturnErrorTest() throws ApiException {
        final var request = loadData.getCreateRequest();
        // A 501-character description on create, matching update test 12.
        request.setDescription("a".repeat(501));
        final var requestList = loadData.getCreateRequestAsList(request);

        final var response = $(api.createTags(requestList));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
    }

    /**
     * Disabled. It would create a tag with the 51-entry metadata map that the update tests send.
     */
    @Test
    @Disabled
    public void createTagsWithMetadataLimitMoreThan50ReturnErrorTest() throws ApiException {
        final var givenMetas = new HashMap<String, String>();
        IntStream.range(0, 51).forEach(i -> LoadMetadata.addRandomMetadataEntry(givenMetas));
        final var request = loadData.getCreateRequest();
        request.setMetadata(givenMetas);
        final var requestList = loadData.getCreateRequestAsList(request);

        final var response = $(api.createTags(requestList));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
    }

    @Test
    public void getTagsNoArgumentsReturnEmptyTest() throws ApiException {
        final var request = loadData.getCreateRequest();
        List<CreateTagRequest> requestList = loadData.getCreateRequestAsList(request);
        final var createResponse = loadData.createTestData(requestList);
        final var id = createResponse.getResults().get(0).getId();

        // An empty id list together with limit 0 and skip 0. The tag created above exists only so
        // the call has a populated store to run against.
        List<String> emptyIdList = Collections.emptyList();
        Integer limit = 0;
        Integer skip = 0;
        final var response = $(api.getTags(emptyIdList, limit, skip));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        // With limit 0, the test expects no results and no errors, even though at least one tag
        // now exists.
        Assertions.assertTrue(response.getResults().isEmpty(), "Should have no result");
        Assertions.assertTrue(response.getErrors().isEmpty(), "Should have no errors");

        idsToDelete.add(id);
    }

    @Test
    public void getTagsNoIdsWithLimitReturnOkTest() throws ApiException {
        Integer limit = 3;
        Integer skip = 0;
        // This overload of getCreateRequestAsList takes a count. With limit 3 it asks for three
        // create requests.
        List<CreateTagRequest> requestList = loadData.getCreateRequestAsList(limit);
        ModelApiResponse createResponse = loadData.createTestData(requestList);
        final var ids = createResponse.getResults().stream()
                .map(Result::getId)
                .collect(Collectors.toList());
        final var response = $(api.getTags(ids, limit, skip));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertTrue(response.getErrors().isEmpty(), "Should have no errors");
        // All three new ids are passed with limit 3, so exactly three results are expected.
        Assertions.assertEquals(limit, response.getResults().size(), "Result count should match limit");

        idsToDelete.addAll(ids);
    }

    @Test
    public void getTagsMultipleIdsReturnOkTest() throws ApiException {
        final var requestList = loadData.getCreateRequestAsList(3);
        final var createResponse = loadData.createTestData(requestList);
        final var ids = createResponse.getResults().stream()
                .map(Result::getId)
                .collect(Collectors.toList());

        // limit equals the number of ids, 3, so no requested tag can be cut off by the limit.
        Integer limit = ids.size();
        Integer skip = 0;
        final var response = $(api.getTags(ids, limit, skip));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertNotNull(response.getResults());
        Assertions.assertTrue(response.getErrors().isEmpty(), "Should have no errors");
        Assertions.assertEquals(ids.size(), response.getResults().size(), "Should have single result");

        final var foundIds = response.getResults().stream()
                .map(Tag::getId)
                .collect(Collectors.toList());
        // containsAll checks that every requested id came back, in any order. Together with the
        // size check, this means no other tags were returned.
        Assertions.assertTrue(foundIds.containsAll(ids), "Found id should be equal to requested");

        idsToDelete.addAll(ids);
    }


    @Test
    public void getTagsSingleBlankIdReturnOkTest() throws ApiException {
        final var requestList = loadData.getCreateRequestAsList(3);
        final var createResponse = loadData.createTestData(requestList);
        final var ids = createResponse.getResults().stream()
                .map(Result::getId)
                .collect(Collectors.toList());

        // A single blank string is the whole id list. Three tags are created first, so at least
        // three exist.
        List<String> blankId = List.of("");
        Integer limit = ids.size();
        Integer skip = 0;
        final var response = $(api.getTags(blankId, limit, skip));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertNotNull(response.getResults());
        Assertions.assertTrue(response.getErrors().isEmpty(), "Should be empty");
        // The test expects the blank id to give three results with no error, where three is the
        // value of limit.
        Assertions.assertEquals(limit, response.getResults().size(), "Should have result");

        idsToDelete.addAll(ids);
    }

    @Test
    public void getTagsMultipleIdsOneMalformedReturnErrorTest() throws ApiException {
        int givenLimit = 3;
        final var requestList = loadData.getCreateRequestAsList(givenLimit);
        final var createResponse = loadData.createTestData(requestList);
        final var ids = createResponse.getResults().stream()
                .map(Result::getId)
                .collect(Collectors.toList());

        // Adds one nonexistent id to the three real ones, giving 4 ids, and limit becomes 4.
        ids.add("not_existed_id");
        Integer limit = ids.size();
        Integer skip = 0;

        final var response = $(api.getTags(ids, limit, skip));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertNotNull(response.getResults());
        Assertions.assertFalse(response.getErrors().isEmpty(), "Should have no errors");
        // Only the made-up id is expected to produce an error, so there is exactly one error
        // entry.
        Assertions.assertEquals(1, response.getErrors().size(), "Should have single result");

        // Streams createResponse again rather than reusing ids, because ids now also holds the
        // made-up value.
        idsToDelete.addAll(createResponse.getResults().stream()
                .map(Result::getId)
                .collect(Collectors.toList()));
    }

    @Test
    public void getTagsMultipleIdsOneBlankReturnErrorTest() throws ApiException {
        Integer givenLimit = 3;
        final var requestList = loadData.getCreateRequestAsList(givenLimit);
        final var createResponse = loadData.createTestData(requestList);

        // Checks that setup created all three tags before the query is tested, so a setup failure
        // is not mistaken for a query failure.
        Assertions.assertNotNull(createResponse);
        Assertions.assertNotNull(createResponse.getResults());
        Assertions.assertFalse(createResponse.getResults().isEmpty(), "Test database should contain test data");
        Assertions.assertEquals(givenLimit, createResponse.getResults().size());

        final var ids = createResponse.getResults().stream()
                .map(Result::getId)
                .collect(Collectors.toList());

        // Appends a blank string to the three real ids. Unlike the single blank id in
        // getTagsSingleBlankIdReturnOkTest, here it is expected to give exactly one error.
        ids.add("");
        Integer limit = ids.size();
        Integer skip = 0;

        final var response = $(api.getTags(ids, limit, skip));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertNotNull(response.getResults());
        Assertions.assertFalse(response.getErrors().isEmpty(), "Should have no errors");
        Assertions.assertEquals(1, response.getErrors().size(), "Should have single result");

        idsToDelete.addAll(createResponse.getResults().stream()
                .map(Result::getId)
                .collect(Collectors.toList()));
    }

    @Test
    public void getTagsIdWithWhitespaceReturnErrorTest() throws ApiException {
        final var requestList = loadData.getCreateRequestAsList(1);
        final var createResponse = loadData.createTestData(requestList);

        Assertions.assertNotNull(createResponse);
        Assertions.assertNotNull(createResponse.getResults());
        Assertions.assertFalse(createResponse.getResults().isEmpty(), "Test database should contain test data");
        Assertions.assertEquals(1, createResponse.getResults().size());

        // limit(1) takes only the first created result and adds a space in front of its id. For
        // example, id "abc" becomes " abc".
        final var givenIdsWithLeadingSpace = createResponse.getResults().stream()
                .limit(1)
                .map(Result::getId)
                .map(given -> " ".concat(given))
                .collect(Collectors.toList());

        Integer limit = givenIdsWithLeadingSpace.size();
        Integer skip = 0;

        final var response = $(api.getTags(givenIdsWithLeadingSpace, limit, skip));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertNotNull(response.getResults());
        // The assertions expect the id with a leading space still to be found, with no errors and
        // at least one result.
        Assertions.assertTrue(response.getErrors().isEmpty(), "Should have error");
        Assertions.assertFalse(response.getResults().isEmpty(), "Should not return result");

        idsToDelete.addAll(createResponse.getResults().stream()
                .map(Result::getId)
                .collect(Collectors.toList()));
    }

    @Test
    public void getTagsIdWithWhitespaceBetweenReturnErrorTest() throws ApiException {
        final var requestList = loadData.getCreateRequestAsList(1);
        final var createResponse = loadData.createTestData(requestList);

        Assertions.assertNotNull(createResponse);
        Assertions.assertNotNull(createResponse.getResults());
        Assertions.assertFalse(createResponse.getResults().isEmpty(), "Test database should contain test data");
        Assertions.assertEquals(1, createResponse.getResults().size());

        // Inserts a space at the midpoint of the id. A 24-character id becomes 12 characters, a
        // space, then 12 characters. A 25-character id splits at index 12, giving 12 characters, a
        // space, then 13 characters.
        final var givenIdsWithSpaceBetween = createResponse.getResults().stream()
                .limit(1)
                .map(Result::getId)
                .map(id -> id.substring(0, id.length() / 2).concat(" ").concat(id.substring(id.length() / 2)))
                .collect(Collectors.toList());

        Integer limit = givenIdsWithSpaceBetween.size();
        Integer skip = 0;

        final var response = $(api.getTags(givenIdsWithSpaceBetween, limit, skip));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        // Here the altered id is expected to match nothing: one error for each id sent, which is
        // one, and an empty results list.
        Assertions.assertFalse(response.getErrors().isEmpty(), "Should have error");
        Assertions.assertEquals(givenIdsWithSpaceBetween.size(), response.getErrors().size(), "Should have single error");
        Assertions.assertTrue(response.getResults().isEmpty(), "Should not return result");

        idsToDelete.addAll(createResponse.getResults().stream()
                .map(Result::getId)
                .collect(Collectors.toList()));
    }

    @Test
    public void deleteTagsByQueryTest() throws ApiException, InterruptedException {
        final var createRequest = loadData.getCreateRequest();
        // Passes List.of(createRequest) straight to the helper instead of using
        // getCreateRequestAsList.
        final var createdResponse = loadData.createTestData(List.of(createRequest));
        final var id = createdResponse.getResults().get(0).getId();

        // Pauses five seconds between creating the tag and deleting it by query. The asserts on
        // the create response run only after this wait.
        Thread.sleep(5000);
        Assertions.assertNotNull(createdResponse);
        Assertions.assertNotNull(createdResponse.getResults());
        Assertions.assertNotNull(createdResponse.getErrors());
        Assertions.assertEquals(1, createdResponse.getResults().size(), "Should contain created entity");

        final var givenId = createdResponse.getResults().get(0).getId();
        Assertions.assertNotNull(givenId, "Created entity should has id");

        // Uses the same single should clause as the query test, matching on id with shouldMatch 1,
        // so the query can reach only the new tag.
        final var givenQuery =
                new QueryRequest()
                        .addShouldItem(new QueryMultiple().queryField("id").queryValues(List.of(givenId)))
                        .shouldMatch(1);

        final var response = $(api.deleteTagsByQuery(givenQuery));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        // Like the delete-by-id test, this reads the count from resultCount in the response
        // metadata. The id is not recorded for cleanup because the query deletes it.
        Assertions.assertEquals(1, response.getMeta().getResultCount(), "Results should contain entry");
        Assertions.assertEquals(0, response.getErrors().size(), "Errors should be empty");
    }

}
