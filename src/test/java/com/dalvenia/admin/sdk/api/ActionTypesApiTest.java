/*
 * Runs integration tests against the action-type endpoints through an ActionTypesApiWs client:
 * create, fetch by ids, fetch and delete by query, update and delete, each with accepted and
 * rejected inputs. Most tests build a request with LoadActionTypesData, pass every call on the
 * client through the $ helper from CompleteableFutureTestWrapper to get the response object, and
 * then check its results and errors lists. JUnit uses one shared instance (PER_CLASS), so the id
 * lists and the tag and custom-field keys persist from test to test. setUp creates a tag and a
 * custom field before any test, each test appends the ids it creates, and cleanUp deletes all of
 * them after the last test. Methods carrying @Order run in ascending order, and methods without it
 * run after all of those.
 */
package com.dalvenia.admin.sdk.api;

import com.dalvenia.admin.sdk.ApiException;
import com.dalvenia.admin.sdk.configuration.AdminApiClientConfigBuilder;
import com.dalvenia.admin.sdk.data.LoadActionTypesData;
import com.dalvenia.admin.sdk.data.LoadCustomFieldsData;
import com.dalvenia.admin.sdk.data.LoadMetadata;
import com.dalvenia.admin.sdk.data.LoadTagsData;
import com.dalvenia.admin.sdk.model.ActionType;
import com.dalvenia.admin.sdk.model.ActionTypeResponse;
import com.dalvenia.admin.sdk.model.AppliesTo;
import com.dalvenia.admin.sdk.model.CreateActionTypeRequest;
import com.dalvenia.admin.sdk.model.ModelApiResponse;
import com.dalvenia.admin.sdk.model.QueryMultiple;
import com.dalvenia.admin.sdk.model.QueryMultipleFields;
import com.dalvenia.admin.sdk.model.QueryRequest;
import com.dalvenia.admin.sdk.model.Result;
import com.dalvenia.admin.sdk.model.UpdateActionTypeRequest;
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

/**
 * API tests for ActionTypesApi
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
public class ActionTypesApiTest implements CompleteableFutureTestWrapper {

    /**
     * Used only by cleanUp, which logs teardown failures here instead of letting them fail the
     * run.
     */
    private static final Logger logger = LoggerFactory.getLogger(ActionTypesApiTest.class);

    /**
     * The single client for the action-type endpoints, taken from the shared factory in the
     * constructor. Because the lifecycle is per class, every test uses this same instance.
     */
    private ActionTypesApiWs api;

    private String tagKey;
    /**
     * Key returned by the custom-field loader in setUp for AppliesTo.ACTIONTYPE.
     * createActionTypeWithTagsAndCustomFieldsReturnOkTest uses it as the only key of the
     * customFields map it sends.
     */
    private String customFieldKey;

    /**
     * Builds the create requests that most tests start from and creates records without going
     * through the client under test. cleanUp also hands it idsToDelete.
     */
    private LoadActionTypesData loadTestData;
    /**
     * Assigned once in the constructor. setUp takes the tag key from it and cleanUp passes it
     * tagIdsToDelete.
     */
    private final LoadTagsData loadTagsData;
    /**
     * Assigned once in the constructor. setUp gives it the customFieldIdsToDelete list together
     * with the key request, and cleanUp passes it the same list for deletion.
     */
    private final LoadCustomFieldsData loadCustomFieldsData;
    /**
     * Supplies a filled metadata map for the valid update and an empty map for the two
     * empty-metadata cases. The static addRandomMetadataEntry helper is called on the class, not
     * on this instance.
     */
    private LoadMetadata loadMetadata;

    /**
     * Ids of action types created during the run, kept across tests by the per-class lifecycle and
     * passed to deleteTestData in cleanUp. Each test adds its ids after its assertions, so a test
     * stopped by a failed assertion does not reach its add.
     */
    private List<String> idsToDelete = new ArrayList<>();
    /**
     * Tag ids to delete after the run. setUp adds the single tag key to it, and cleanUp hands the
     * whole list to the tag loader.
     */
    List<String> tagIdsToDelete = new ArrayList<>();
    /**
     * Passed to the custom-field loader in setUp and again in cleanUp, which deletes whatever ids
     * it holds at that point.
     */
    List<String> customFieldIdsToDelete = new ArrayList<>();

    /**
     * Constructor
     * @throws Exception if fails to create client
     */

    public ActionTypesApiTest() throws Exception {
        // The factory is initialised with the built configuration before anything else, because
        // the next line reads the static factory field to obtain the client.
        ApiClientFactoryUtil.initApiClientFactory(AdminApiClientConfigBuilder.build());
        api = ApiClientFactoryUtil.factory.getActionTypesApi();
        // The loaders are built in the constructor. Two of them are final fields, and Java only
        // lets those be assigned at their declaration or in a constructor.
        loadTestData = new LoadActionTypesData();
        loadMetadata = new LoadMetadata();
        loadCustomFieldsData = new LoadCustomFieldsData();
        loadTagsData = new LoadTagsData();
    }

    /**
     * Setup test dependencies
     * @throws ApiException if the Api call fails
     */
    @BeforeAll
    public void setUp() throws ApiException, InterruptedException {
        // Pauses five seconds before creating the tag and custom field that later tests depend on.
        Thread.sleep(5000);
        // The returned key serves two purposes: the tag tests use it, and adding it to
        // tagIdsToDelete makes cleanUp remove the tag.
        tagKey = loadTagsData.getModel();
        tagIdsToDelete.add(tagKey);
        // Unlike the tag key, this key is not added to a list here. The list itself goes to the
        // loader, so cleanUp deletes whatever ids the loader places in it.
        customFieldKey = loadCustomFieldsData.getModel(customFieldIdsToDelete,AppliesTo.ACTIONTYPE);
    }

    /**
     * Removes created test data and dependencies
     */
    @AfterAll
    public void cleanUp() {
        try {
            // A fifteen-second pause runs before any deletion starts.
            Thread.sleep(15000);
            // Action types are deleted first, then the tags and custom fields they may reference.
            // All three calls share one try, so an ApiException from an earlier delete skips the
            // deletes after it.
            loadTestData.deleteTestData(idsToDelete);
            loadTagsData.deleteTestData(tagIdsToDelete);
            loadCustomFieldsData.deleteTestData(customFieldIdsToDelete);
        } catch (ApiException | InterruptedException e) {
            // Failures are only logged, so a failed teardown never turns a passing run into a
            // failing one.
            logger.error("error", e);
        }
    }

    /**
     * Creates {@link ActionType} with required data
     *
     * @throws ApiException if the Api call fails
     */
    @Test
    @Order(1)
    public void createActionTypesReturnOkTest() throws ApiException {
        CreateActionTypeRequest request = loadTestData.getCreateRequest();
        // getCreateRequestAsList puts the single request into the list form the endpoint takes. $
        // turns the value the client returns into the ModelApiResponse.
        final ModelApiResponse response = $(api.createActionTypes(loadTestData.getCreateRequestAsList(request)));
        // The first result carries the id the service assigned to the new record. That id is
        // needed both for the assertion below and for cleanup.
        String id = response.getResults().get(0).getId();

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        // Exactly one result is expected because exactly one request was sent.
        Assertions.assertEquals(1, response.getResults().size(), "Should contain created entity");
        Assertions.assertNotNull(id, "Created entity should has id");

        idsToDelete.add(id);
    }

    /**
     * Find a {@link ActionType} by a single identifier
     *
     * @throws ApiException if the Api call fails
     */
    @Test
    @Order(2)
    public void getActionTypesSingleIdReturnOkTest() throws ApiException {
        CreateActionTypeRequest request = loadTestData.getCreateRequest();
        List<CreateActionTypeRequest> requestList = loadTestData.getCreateRequestAsList(request);

        // The record is created through the loader, not the client, so only the lookup below
        // exercises the endpoint under test.
        ModelApiResponse createResponse = loadTestData.createTestData(requestList);

        String id = createResponse.getResults().get(0).getId();

        // Passes the one id with limit 1 and skip 0, which asks for at most one record starting at
        // the first match.
        ActionTypeResponse response = $(api.getActionTypes(List.of(id), 1, 0));

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertTrue(response.getErrors().isEmpty(), "Should have no errors");
        Assertions.assertEquals(1, response.getResults().size(), "Should has single result");

        ActionType item = response.getResults().get(0);

        Assertions.assertEquals(id, item.getId(), "Found id should be equal to requested");
        Assertions.assertEquals(request.getName(), item.getName(), "Found name should be equal to created previously");
        Assertions.assertEquals(request.getKey(), item.getKey(), "Found key should be equal to created previously");
        // This asserts on the loader's request, not on the found record. The generated create
        // request carries no constraints, so the containsAll on the next line holds for any
        // constraint list returned.
        Assertions.assertEquals(0, request.getAddConstraints().size(), "Found number of constraints should be equal " + request.getAddConstraints().size());
        Assertions.assertTrue(item.getConstraints().containsAll(request.getAddConstraints()), "Found constraints should contain all of" + request.getAddConstraints());
        // No tags were sent at creation, so tags are expected to be null. Metadata and
        // customFields come back non-null, and description stays null because none was set.
        Assertions.assertNull(item.getTags(), "Found tags should be null");
        Assertions.assertNotNull(item.getMetadata(), "Found metadata should not be null");
        Assertions.assertNotNull(item.getCustomFields(), "Found custom fields should not be null");
        Assertions.assertNull(item.getDescription(), "Found description should be null or blank");

        idsToDelete.add(id);
    }

    /**
     * Find a {@link ActionType} by a query with a single identifier
     *
     * @throws ApiException if the Api call fails
     */
    @Test
    @Order(3)
    public void getActionTypesByQueryWithSingleIdReturnOkTest() throws ApiException, InterruptedException {
        CreateActionTypeRequest request = loadTestData.getCreateRequest();
        ModelApiResponse createResponse = loadTestData.createTestData(loadTestData.getCreateRequestAsList(request));

        String id = createResponse.getResults().get(0).getId();

        // Waits five seconds between creating the record and querying for it. The later query and
        // delete-by-query tests use the same pause.
        Thread.sleep( 5000 );

        // One should clause matches the id field against the new id, and shouldMatch is 1, equal
        // to the number of should clauses. Exactly one hit, the created record, is expected.
        QueryRequest givenQuery = new QueryRequest()
                .addShouldItem(new QueryMultiple()
                        .queryField("id")
                        .queryValues(List.of(id)))
                .shouldMatch(1);

        ActionTypeResponse response = $(api.getActionTypesByQuery( givenQuery ));

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(1, response.getResults().size(), "Results should contain entry");
        Assertions.assertEquals(0, response.getErrors().size(), "Errors should be empty");

        idsToDelete.add(id);
    }

    /**
     * Find a {@link ActionType} by a query over multiple fields
     *
     * @throws ApiException if the Api call fails
     */
    @Test
    @Order(23)
    public void getActionTypesByQueryWithMultipleFieldsReturnOkTest() throws ApiException, InterruptedException {
        CreateActionTypeRequest request = loadTestData.getCreateRequest();
        ModelApiResponse createResponse = loadTestData.createTestData(loadTestData.getCreateRequestAsList(request));

        String id = createResponse.getResults().get(0).getId();

        Thread.sleep( 5000 );

        // One value, the new id, is matched across the id, spaceName and name fields at once. The
        // test expects exactly one hit with no errors.
        QueryMultipleFields givenQuery = new QueryMultipleFields()
                .queryFields(List.of("id", "spaceName", "name"))
                .queryValue(id);

        // The multi-field query has to be wrapped in a QueryRequest, because that is the type
        // getActionTypesByQuery takes.
        QueryRequest qr = new QueryRequest().multiFields(List.of(givenQuery));

        ActionTypeResponse response = $(api.getActionTypesByQuery( qr ));

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(1, response.getResults().size(), "Results should contain entry");
        Assertions.assertEquals(0, response.getErrors().size(), "Errors should be empty");

        idsToDelete.add(id);
    }

    /**
     * Creates {@link ActionType} with a key that already exists
     * in database
     *
     * @throws ApiException if the Api call fails
     */
    @Test
    @Order(4)
    public void createActionTypesWithDuplicatedKeyReturnErrorTest() throws ApiException, InterruptedException {
        CreateActionTypeRequest request = loadTestData.getCreateRequest();

        ModelApiResponse createResponse = loadTestData.createTestData(loadTestData.getCreateRequestAsList(request));
        // The pause comes between creating the original record and sending the duplicate, so the
        // original is in place when the second create arrives.
        Thread.sleep(5000);

        CreateActionTypeRequest duplicateKeyRequest = loadTestData.getCreateRequest();
        // A second generated request takes over the first request's key, so the key is the only
        // value copied from the existing record.
        duplicateKeyRequest.setKey(request.getKey());

        // The duplicate goes straight through the client, unlike the original, which was created
        // by the loader.
        final ModelApiResponse response = $(api.createActionTypes(List.of(duplicateKeyRequest)));

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        // The rejection is reported per item: results stay empty and errors hold one entry.
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

        // Only the original's id is registered for cleanup, because the empty results list shows
        // the duplicate was never created.
        idsToDelete.add(createResponse.getResults().get(0).getId());
    }

    /**
     * Updates created {@link ActionType}
     *
     * @throws ApiException if the Api call fails
     */
    @Test
    @Order(5)
    public void updateActionTypesValidRequestReturnOkTest() throws ApiException, InterruptedException {
        CreateActionTypeRequest request = loadTestData.getCreateRequest();
        ModelApiResponse createResponse = loadTestData.createTestData(loadTestData.getCreateRequestAsList(request));

        String id = createResponse.getResults().get(0).getId();
        Thread.sleep(5000);

        String givenDescription = "Test_update_description";
        Map<String, String> givenMetadata = loadMetadata.getMetadata();

        // The update sends only id, description and metadata. The read-back below checks that the
        // name and key from creation were kept.
        UpdateActionTypeRequest given = new UpdateActionTypeRequest()
                .id(id)
                .description(givenDescription)
                .metadata(givenMetadata);

        final ModelApiResponse response = $(api.updateActionTypes(List.of(given)));

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(1, response.getResults().size(), "Should contain updated entity");
        Assertions.assertNotNull(response.getResults().get(0).getId(), "Created entity should has id");

        // Reads the record back by id, limit 1 and skip 0, to confirm the change was stored
        // instead of relying only on the update response.
        final ActionTypeResponse actionTypeResponse = $(api.getActionTypes(List.of(id), 1, 0));

        Assertions.assertNotNull(actionTypeResponse);

        Assertions.assertNotNull(actionTypeResponse.getResults());
        Assertions.assertEquals(1, actionTypeResponse.getResults().size(), "Should contain entity");

        ActionType actionType = actionTypeResponse.getResults().get(0);

        Assertions.assertEquals(id, actionType.getId(), "Found id should be equal to requested");
        Assertions.assertEquals(request.getName(), actionType.getName(), "Found name should be equal to created previously");
        Assertions.assertEquals(request.getKey(), actionType.getKey(), "Found key should be equal to created previously");
        // As in the lookup test, this asserts on the request's empty constraint list, so the
        // containsAll on the next line passes whatever constraints the record has.
        Assertions.assertEquals(0, request.getAddConstraints().size(), "Found number of constraints should be equal " + request.getAddConstraints().size());
        Assertions.assertTrue(actionType.getConstraints().containsAll(request.getAddConstraints()), "Found constraints should collect all of" + request.getAddConstraints());
        Assertions.assertNotNull(actionType.getDescription(), "Found description should be not blank");
        // The stored description must equal the string sent, confirming that a partial update
        // changes the fields it names.
        Assertions.assertEquals(givenDescription, actionType.getDescription(), "Description should be the same as provided");

        idsToDelete.add(id);
    }

    /**
     * Updates created {@link ActionType} without name
     *
     * @throws ApiException if the Api call fails
     */
    @Test
    @Order(6)
    public void updateActionTypesWithoutNameReturnOkTest() throws ApiException, InterruptedException {
        CreateActionTypeRequest request = loadTestData.getCreateRequest();

        ModelApiResponse createResponse = loadTestData.createTestData(loadTestData.getCreateRequestAsList(request));
        String id = createResponse.getResults().get(0).getId();

        // name(null) leaves the name out of the update. The test expects one result and no errors,
        // so a missing name is accepted on update even though it is rejected on create.
        UpdateActionTypeRequest given = new UpdateActionTypeRequest()
                .id(id)
                .name(null);

        Thread.sleep(5000);
        final ModelApiResponse response = $(api.updateActionTypes(List.of(given)));

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(1, response.getResults().size(), "Results should not be empty");
        Assertions.assertEquals(0, response.getErrors().size(), "Errors should not contain entry");

        idsToDelete.add(id);
    }

    /**
     * Updates created {@link ActionType} without id
     *
     * @throws ApiException if the Api call fails
     */
    @Test
    @Order(7)
    public void updateActionTypesWithoutIdReturnErrorTest() throws ApiException {
        // With a null id there is no record to target. One error and no results are expected, and
        // nothing is created, so nothing is added for cleanup.
        UpdateActionTypeRequest given = new UpdateActionTypeRequest()
                .id(null)
                .name("Name update");

        final ModelApiResponse response = $(api.updateActionTypes(List.of(given)));

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
    }

    /**
     * Updates not created {@link ActionType}
     *
     * @throws ApiException if the Api call fails
     */
    @Test
    @Order(8)
    public void updateActionTypesWithIncorrectIdIdReturnErrorTest() throws ApiException {
        // A real record is created so that its upper-cased id differs from a valid id only in
        // letter case. This relies on the generated id containing lowercase letters; otherwise the
        // two strings would be equal.
        CreateActionTypeRequest request = loadTestData.getCreateRequest();
        ModelApiResponse createResponse = loadTestData.createTestData(loadTestData.getCreateRequestAsList(request));

        String id = createResponse.getResults().get(0).getId();

        UpdateActionTypeRequest given = new UpdateActionTypeRequest()
                .id(id.toUpperCase())
                .name("name update");

        final ModelApiResponse response = $(api.updateActionTypes(List.of(given)));

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

        // The original id is still registered because the record itself was created successfully.
        idsToDelete.add(id);
    }

    /**
     * Updates created {@link ActionType} with empty constrains collection
     *
     * @throws ApiException if the Api call fails
     */
    @Test
    @Order(9)
    public void updateActionTypesWithoutConstraintsReturnOkTest() throws ApiException, InterruptedException {
        CreateActionTypeRequest request = loadTestData.getCreateRequest();

        ModelApiResponse createResponse = loadTestData.createTestData(loadTestData.getCreateRequestAsList(request));
        String id = createResponse.getResults().get(0).getId();

        // addConstraints(null) sends no constraint list. One result and no errors are expected.
        UpdateActionTypeRequest given = new UpdateActionTypeRequest()
                .id(id)
                .addConstraints(null);

        Thread.sleep(5000);
        final ModelApiResponse response = $(api.updateActionTypes(List.of(given)));

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(1, response.getResults().size(), "Results should not be empty");
        Assertions.assertEquals(0, response.getErrors().size(), "Errors should not contain entry");

        idsToDelete.add(id);
    }

    /**
     * Updates created {@link ActionType} without unit of measure
     *
     * @throws ApiException if the Api call fails
     */
    @Test
    @Order(10)
    public void updateActionTypesWithoutUnitsOfMeasureReturnErrorTest() throws ApiException, InterruptedException {
        CreateActionTypeRequest request = loadTestData.getCreateRequest();

        ModelApiResponse createResponse = loadTestData.createTestData(loadTestData.getCreateRequestAsList(request));
        String id = createResponse.getResults().get(0).getId();

        // unitOfMeasure(null) leaves the unit out. The assertions below expect the update to
        // succeed with one result and no errors.
        UpdateActionTypeRequest given = new UpdateActionTypeRequest()
                .id(id)
                .unitOfMeasure(null);

        Thread.sleep(5000);
        final ModelApiResponse response = $(api.updateActionTypes(List.of(given)));

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(1, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(0, response.getErrors().size(), "Errors should contain entry");

        idsToDelete.add(id);
    }

    /**
     * Updates created {@link ActionType} with name length more than 100 characters
     *
     * @throws ApiException if the Api call fails
     */
    @Test
    @Order(11)
    public void updateActionTypesWithNameLongerThan100CharsReturnErrorTest() throws ApiException {
        CreateActionTypeRequest request = loadTestData.getCreateRequest();

        final ModelApiResponse createResponse = loadTestData.createTestData(loadTestData.getCreateRequestAsList(request));
        String id = createResponse.getResults().get(0).getId();

        // "x".repeat(101) gives a 101-character name, one more than the 100-character limit in the
        // test name.
        UpdateActionTypeRequest given = new UpdateActionTypeRequest()
                .id(id)
                .name("x".repeat(101));

        final ModelApiResponse response = $(api.updateActionTypes(List.of(given)));

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

        idsToDelete.add(id);
    }

    /**
     * Updates created {@link ActionType} with incorrect customFields object
     *
     * @throws ApiException if the Api call fails
     */
    @Disabled
    @Test
    @Order(12)
    public void updateActionTypesWithIncorrectCustomFieldsReturnErrorTest() throws ApiException {
        // Disabled, so JUnit skips it. It would send a customFields map whose single key and value
        // are both empty strings.
        CreateActionTypeRequest request = loadTestData.getCreateRequest();

        ModelApiResponse createResponse = loadTestData.createTestData(loadTestData.getCreateRequestAsList(request));
        String id = createResponse.getResults().get(0).getId();

        UpdateActionTypeRequest given = new UpdateActionTypeRequest()
                .id(id)
                .customFields(Map.of("", ""));

        final ModelApiResponse response = $(api.updateActionTypes(List.of(given)));

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

        idsToDelete.add(id);
    }

    /**
     * Updates created {@link ActionType} with custom fields collection of size more than 50
     *
     * @throws ApiException if the Api call fails
     */
    @Disabled
    @Test
    @Order(13)
    public void updateActionTypesWithCustomFieldsLimitMoreThan50ReturnErrorTest() throws ApiException {
        CreateActionTypeRequest request = loadTestData.getCreateRequest();

        ModelApiResponse createResponse = loadTestData.createTestData(loadTestData.getCreateRequestAsList(request));
        String id = createResponse.getResults().get(0).getId();

        // Each of the 51 random UUID strings maps to itself, one entry over the limit of 50 in the
        // test name. Collectors.toMap would throw IllegalStateException if two keys repeated.
        Map<String, Object> customFields = IntStream.range(0, 51)
                .mapToObj(i -> UUID.randomUUID().toString())
                .collect(Collectors.toMap(x -> x, x -> x));

        UpdateActionTypeRequest given = new UpdateActionTypeRequest()
                .id(id)
                .customFields(customFields);

        final ModelApiResponse response = $(api.updateActionTypes(List.of(given)));

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

        idsToDelete.add(id);
    }

    /**
     * Updates created {@link ActionType} with incorrect tags collection
     *
     * @throws ApiException if the Api call fails
     */
    @Disabled
    @Test
    @Order(14)
    public void updateActionTypesWithIncorrectTagsReturnErrorTest() throws ApiException {
        CreateActionTypeRequest request = loadTestData.getCreateRequest();

        ModelApiResponse createResponse = loadTestData.createTestData(loadTestData.getCreateRequestAsList(request));
        String id = createResponse.getResults().get(0).getId();

        // Disabled. It would send a tag list holding a single blank string.
        UpdateActionTypeRequest given = new UpdateActionTypeRequest()
                .id(id)
                .tags(List.of(""));

        final ModelApiResponse response = $(api.updateActionTypes(List.of(given)));

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

        idsToDelete.add(id);
    }

    /**
     * Updates created {@link ActionType} with tags collection of size more than 500
     *
     * @throws ApiException if the Api call fails
     */
    @Disabled
    @Test
    @Order(15)
    public void updateActionTypesWithTagsLimitMoreThan500ReturnErrorTest() throws ApiException {
        CreateActionTypeRequest request = loadTestData.getCreateRequest();

        ModelApiResponse createResponse = loadTestData.createTestData(loadTestData.getCreateRequestAsList(request));
        String id = createResponse.getResults().get(0).getId();

        // Builds 501 random UUID tags, one over the limit of 500 in the test name. Unlike the map
        // in the custom-field case, a list keeps any duplicates.
        List<String> tags = IntStream.range(0, 501)
                .mapToObj(i -> UUID.randomUUID().toString())
                .collect(Collectors.toList());

        UpdateActionTypeRequest given = new UpdateActionTypeRequest()
                .id(id)
                .tags(tags);

        final ModelApiResponse response = $(api.updateActionTypes(List.of(given)));

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

        idsToDelete.add(id);
    }

    /**
     * Updates created {@link ActionType} with empty metadata object
     *
     * @throws ApiException if the Api call fails
     */
    @Test
    @Order(16)
    public void updateActionTypesWithEmptyMetadataObjectReturnErrorTest() throws ApiException {
        CreateActionTypeRequest request = loadTestData.getCreateRequest();

        ModelApiResponse createResponse = loadTestData.createTestData(loadTestData.getCreateRequestAsList(request));
        String id = createResponse.getResults().get(0).getId();

        // The map comes from getEmptyMetadata. One error and no results are expected, so an empty
        // metadata object is rejected.
        UpdateActionTypeRequest given = new UpdateActionTypeRequest()
                .id(id)
                .metadata(loadMetadata.getEmptyMetadata());

        final ModelApiResponse response = $(api.updateActionTypes(List.of(given)));

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

        idsToDelete.add(id);
    }

    /**
     * Updates created {@link ActionType} with metadata key length more than 100 chars
     *
     * @throws ApiException if the Api call fails
     */
    @Test
    @Order(17)
    public void updateActionTypesWithMetadataKeyLengthMoreThan100CharsReturnErrorTest() throws ApiException {
        CreateActionTypeRequest request = loadTestData.getCreateRequest();

        ModelApiResponse createResponse = loadTestData.createTestData(loadTestData.getCreateRequestAsList(request));
        String id = createResponse.getResults().get(0).getId();

        // Map.of builds a one-entry map with a 101-character key and a one-character value, so
        // only the key length is out of range.
        Map<String, String> givenMetadata = Map.of("a".repeat(101), "x");

        UpdateActionTypeRequest given = new UpdateActionTypeRequest()
                .id(id)
                .metadata(givenMetadata);

        final ModelApiResponse response = $(api.updateActionTypes(List.of(given)));

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

        idsToDelete.add(id);
    }

    /**
     * Updates created {@link ActionType} with metadata key which has not allowed chars
     *
     * @throws ApiException if the Api call fails
     */
    @Test
    @Order(18)
    public void updateActionTypesWithNotAllowedCharsOfMetadataKeyReturnErrorTest() throws ApiException {
        CreateActionTypeRequest request = loadTestData.getCreateRequest();

        ModelApiResponse createResponse = loadTestData.createTestData(loadTestData.getCreateRequestAsList(request));
        String id = createResponse.getResults().get(0).getId();

        // The key is made only of punctuation characters and a digit, while the value is one plain
        // letter, so only the key's characters can cause the error.
        Map<String, String> givenMetadata = Map.of("#@)G?$0", "x");
        UpdateActionTypeRequest given = new UpdateActionTypeRequest()
                .id(id)
                .metadata(givenMetadata);

        final ModelApiResponse response = $(api.updateActionTypes(List.of(given)));

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

        idsToDelete.add(id);
    }

    /**
     * Updates created {@link ActionType} with metadata value length more than 200 characters
     *
     * @throws ApiException if the Api call fails
     */
    @Test
    @Order(19)
    public void updateActionTypesWithMetadataValueLengthMoreThan200CharsReturnErrorTest() throws ApiException {
        CreateActionTypeRequest request = loadTestData.getCreateRequest();

        ModelApiResponse createResponse = loadTestData.createTestData(loadTestData.getCreateRequestAsList(request));
        String id = createResponse.getResults().get(0).getId();

        // The key "x" is short, and the value is 201 characters, one over the 200-character limit
        // in the test name.
        Map<String, String> givenMetadata = Map.of("x", "a".repeat(201));

        UpdateActionTypeRequest given = new UpdateActionTypeRequest()
                .id(id)
                .metadata(givenMetadata);

        final ModelApiResponse response = $(api.updateActionTypes(List.of(given)));

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

        idsToDelete.add(id);
    }

    /**
     * Updates created {@link ActionType} with metadata object more than 50 keys
     *
     * @throws ApiException if the Api call fails
     */
    @Test
    @Order(21)
    public void updateActionTypesWithMetadataLimitMoreThan50ReturnErrorTest() throws ApiException {
        CreateActionTypeRequest request = loadTestData.getCreateRequest();

        ModelApiResponse createResponse = loadTestData.createTestData(loadTestData.getCreateRequestAsList(request));
        String id = createResponse.getResults().get(0).getId();

        // Each of the 51 iterations asks the helper to add one random entry to the HashMap. The
        // map ends with 51 entries only if every generated key is distinct.
        Map<String, String> givenMetas = new HashMap<>();
        IntStream.range(0, 51).forEach(i -> LoadMetadata.addRandomMetadataEntry(givenMetas));

        UpdateActionTypeRequest given = new UpdateActionTypeRequest()
                .id(id)
                .metadata(givenMetas);

        final ModelApiResponse response = $(api.updateActionTypes(List.of(given)));

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

        idsToDelete.add(id);
    }

    /**
     * Updates created {@link ActionType} with description length more than 500 chars
     *
     * @throws ApiException if the Api call fails
     */
    @Test
    @Order(22)
    public void updateActionTypesWithDescriptionLengthMoreThan100CharsReturnErrorTest() throws ApiException {
        CreateActionTypeRequest request = loadTestData.getCreateRequest();

        ModelApiResponse createResponse = loadTestData.createTestData(loadTestData.getCreateRequestAsList(request));
        String id = createResponse.getResults().get(0).getId();

        // "a".repeat(501) gives a 501-character description, one over 500.
        UpdateActionTypeRequest given = new UpdateActionTypeRequest()
                .id(id)
                .description("a".repeat(501));

        final ModelApiResponse response = $(api.updateActionTypes(List.of(given)));

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");

        idsToDelete.add(id);
    }

    /**
     * Deletes created {@link ActionType}
     *
     * @throws ApiException if the Api call fails
     */
    @Test
    @Order(23)
    public void deleteActionTypesSingleIdReturnOkTest() throws ApiException, InterruptedException {
        CreateActionTypeRequest request = loadTestData.getCreateRequest();

        ModelApiResponse createResponse = loadTestData.createTestData(loadTestData.getCreateRequestAsList(request));
        String id = createResponse.getResults().get(0).getId();
        Thread.sleep(5000);
        // The record is deleted through the client after the pause. It is not added to idsToDelete
        // because this call removes it.
        final ModelApiResponse response = $(api.deleteActionTypes(List.of(id)));

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        // Success of a delete is judged by the meta result count, not by the size of the results
        // list.
        Assertions.assertEquals(1, response.getMeta().getResultCount(), "Results should contain entry");
        Assertions.assertEquals(0, response.getErrors().size(), "Errors should be empty");
    }

    /**
     * Deletes not existing {@link ActionType}
     *
     * @throws ApiException if the Api call fails
     */
    @Test
    @Order(24)
    public void deleteActionTypesWithIncorrectIdReturnErrorTest() throws ApiException {
        // Uses an id that was never created, so one error is expected and nothing needs cleanup.
        final ModelApiResponse response = $(api.deleteActionTypes(List.of("some_incorrect_id_for_delete")));

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
    }

    /**
     * Creates {@link ActionType} without name
     *
     * @throws ApiException if the Api call fails
     */
    @Test
    public void createActionTypesWithoutNameReturnErrorTest() throws ApiException {
        // Methods without @Order, starting here, run after every ordered test. name(null) removes
        // the name from an otherwise generated request. Nothing is created, so nothing is
        // registered for cleanup.
        CreateActionTypeRequest request = loadTestData.getCreateRequest().name(null);

        final ModelApiResponse response = $(api.createActionTypes(List.of(request)));

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
    }

    /**
     * Creates {@link ActionType} without key
     *
     * @throws ApiException if the Api call fails
     */
    @Test
    public void createActionTypesWithoutKeyReturnErrorTest() throws ApiException {
        // key(null) removes the key from a generated request. One error and no results are
        // expected.
        CreateActionTypeRequest request = loadTestData.getCreateRequest().key(null);

        final ModelApiResponse response = $(api.createActionTypes(List.of(request)));

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
    }

    /**
     * Creates {@link ActionType} with key more than 100 charts
     *
     * @throws ApiException if the Api call fails
     */
    @Test
    public void createActionTypesWithKeyMoreThan100CharsReturnErrorTest() throws ApiException {
        // "A".repeat(101) gives a 101-character key, one over the limit of 100 in the test name.
        CreateActionTypeRequest request = loadTestData.getCreateRequest().key("A".repeat(101));

        final ModelApiResponse response = $(api.createActionTypes(List.of(request)));

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
    }

    /**
     * Creates {@link ActionType} with notAllowed chars key
     *
     * @throws ApiException if the Api call fails
     */

    @Test
    public void createActionTypesWithKeyNotAllowedCharsReturnErrorTest() throws ApiException {
        // The key is made only of punctuation characters and a digit. The request is expected to
        // be rejected because of those characters.
        CreateActionTypeRequest request = loadTestData.getCreateRequest().key("#@)G?$0");

        final ModelApiResponse response = $(api.createActionTypes(List.of(request)));

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
    }

    /**
     * Disabled. It would set a customFields map with a single empty key and value through the
     * setter rather than the fluent method.
     */
    @Disabled
    @Test
    public void createActionTypesWithIncorrectCustomFieldsReturnErrorTest() throws ApiException {
        CreateActionTypeRequest request = loadTestData.getCreateRequest();
        request.setCustomFields(Map.of("", ""));

        final ModelApiResponse response = $(api.createActionTypes(List.of(request)));

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
    }

    /**
     * Disabled. It would create with 51 self-mapped UUID custom fields, one over 50.
     */
    @Disabled
    @Test
    public void createActionTypesWithCustomFieldsLimitMoreThan50ReturnErrorTest() throws ApiException {
        Map<String, Object> givenCustomFields = IntStream.range(0, 51)
                .mapToObj(i -> UUID.randomUUID().toString())
                .collect(Collectors.toMap(x -> x, x -> x));

        CreateActionTypeRequest request = loadTestData.getCreateRequest();
        request.setCustomFields(givenCustomFields);

        final ModelApiResponse response = $(api.createActionTypes(List.of(request)));

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
    }

    /**
     * Disabled. It would create with a tag list holding one blank string.
     */
    @Disabled
    @Test
    public void createActionTypesWithIncorrectTagsReturnErrorTest() throws ApiException {
        CreateActionTypeRequest request = loadTestData.getCreateRequest();
        request.setTags(List.of(""));

        final ModelApiResponse response = $(api.createActionTypes(List.of(request)));

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
    }

    /**
     * Disabled. It would create with 501 random tags, one over 500.
     */
    @Disabled
    @Test
    public void createActionTypesWithTagsLimitMoreThan500ReturnErrorTest() throws ApiException {
        List<String> tags = IntStream.range(0, 501)
                .mapToObj(i -> UUID.randomUUID().toString())
                .collect(Collectors.toList());

        CreateActionTypeRequest request = loadTestData.getCreateRequest();
        request.setTags(tags);

        final ModelApiResponse response = $(api.createActionTypes(List.of(request)));

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
    }

    /**
     * Create counterpart of the empty-metadata update case. An empty map from getEmptyMetadata
     * should yield one error and no results.
     */
    @Test
    public void createActionTypesWithEmptyMetadataObjectReturnErrorTest() throws ApiException {
        CreateActionTypeRequest request = loadTestData.getCreateRequest().metadata(loadMetadata.getEmptyMetadata());

        final ModelApiResponse response = $(api.createActionTypes(List.of(request)));

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
    }

    /**
     * Create counterpart of the key-length case: a 101-character metadata key paired with a
     * one-character value.
     */
    @Test
    public void createActionTypesWithMetadataKeyLengthMoreThan100CharsReturnErrorTest() throws ApiException {
        Map<String, String> givenMetadata = Map.of("a".repeat(101), "x");
        CreateActionTypeRequest request = loadTestData.getCreateRequest().metadata(givenMetadata);

        final ModelApiResponse response = $(api.createActionTypes(List.of(request)));

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
    }

    /**
     * Create counterpart of the key-character case: a key of punctuation characters and a digit,
     * paired with a plain value.
     */
    @Test
    public void createActionTypesWithNotAllowedCharsOfMetadataKeyReturnErrorTest() throws ApiException {
        Map<String, String> givenMetadata = Map.of("#@)G?$0", "x");
        CreateActionTypeRequest request = loadTestData.getCreateRequest().metadata(givenMetadata);

        final ModelApiResponse response = $(api.createActionTypes(List.of(request)));

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
    }

    /**
     * Create counterpart of the value-length case: a short key paired with a 201-character value.
     */
    @Test
    public void createActionTypesWithMetadataValueLengthMoreThan200CharsReturnErrorTest() throws ApiException {
        Map<String, String> givenMetadata = Map.of("x", "a".repeat(201));
        CreateActionTypeRequest request = loadTestData.getCreateRequest().metadata(givenMetadata);

        final ModelApiResponse response = $(api.createActionTypes(List.of(request)));

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
    }

    /**
     * Create counterpart of the description case: a 501-character description on an otherwise
     * generated request.
     */
    @Test
    public void createActionTypesWithDescriptionLengthMoreThan500CharsReturnErrorTest() throws ApiException {
        CreateActionTypeRequest request = loadTestData.getCreateRequest().description("a".repeat(501));

        final ModelApiResponse response = $(api.createActionTypes(List.of(request)));

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
    }

    /**
     * Create counterpart of the metadata-count case: 51 calls to the helper, then the resulting
     * map is sent on create.
     */
    @Test
    public void createActionTypesWithMetadataLimitMoreThan50ReturnErrorTest() throws ApiException {
        Map<String, String> givenMetas = new HashMap<>();
        IntStream.range(0, 51).forEach(i -> LoadMetadata.addRandomMetadataEntry(givenMetas));

        CreateActionTypeRequest request = loadTestData.getCreateRequest().metadata(givenMetas);

        final ModelApiResponse response = $(api.createActionTypes(List.of(request)));

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
    }

    /**
     * Disabled. It would create a record carrying the "system" constraint and then try to delete
     * that record by id.
     */
    @Disabled
    @Test
    public void deleteActionTypesWithSystemConstraintReturnErrorTest() throws ApiException {
        //setup
        CreateActionTypeRequest request = loadTestData.getCreateRequest().addConstraints(List.of("system"));
        ModelApiResponse createResponse = loadTestData.createTestData(loadTestData.getCreateRequestAsList(request));
        String id = createResponse.getResults().get(0).getId();

        //when
        final ModelApiResponse response = $(api.deleteActionTypes(List.of(id)));

        //then
        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(0, response.getMeta().getResultCount(), "Results should be empty");
        Assertions.assertEquals(0, response.getErrors().size(), "Errors should contain entry");
    }

    @Test
    public void getActionTypesNoArgumentsReturnEmptyTest() throws ApiException {
        // An empty id list with limit 0 and skip 0. The response must carry empty results and
        // empty errors, not an error.
        final List<String> emptyIdList = Collections.emptyList();
        final Integer limit = 0;
        final Integer skip = 0;

        final ActionTypeResponse response = $(api.getActionTypes(emptyIdList, limit, skip));

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertTrue(response.getResults().isEmpty(), "Should have no result");
        Assertions.assertTrue(response.getErrors().isEmpty(), "Should have no errors");
    }

    @Test
    public void getActionTypesNoIdsWithLimitReturnOkTest() throws ApiException {
        int numberOfItems = 2;
        // Two records are created so that at least two action types exist before the listing call.
        ModelApiResponse createResponse = loadTestData.createTestData(loadTestData.getCreateRequestAsList(numberOfItems));
        List<String> ids = createResponse.getResults().stream()
                .map(Result::getId)
                .collect(Collectors.toList());

        final Integer limit = numberOfItems;
        final Integer skip = 0;

        // An empty id list with limit 2 lists records without filtering by id. Only the count is
        // compared, so any two existing action types pass, not necessarily the two new ones.
        final ActionTypeResponse response = $(api.getActionTypes(Collections.emptyList(), limit, skip));

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertTrue(response.getErrors().isEmpty(), "Should have no errors");
        Assertions.assertEquals(response.getResults().size(), numberOfItems, "Result count should match limit");

        idsToDelete.addAll(ids);
    }

    @Test
    public void getActionTypesMultipleIdsReturnOkTest() throws ApiException {
        ModelApiResponse createResponse = loadTestData.createTestData(loadTestData.getCreateRequestAsList(2));
        List<String> ids = createResponse.getResults().stream()
                .map(Result::getId)
                .collect(Collectors.toList());

        // The limit equals the number of ids, 2, so one page can hold every requested record.
        Integer limit = ids.size();
        Integer skip = 0;

        ActionTypeResponse response = $(api.getActionTypes(ids, limit, skip));

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getErrors());
        Assertions.assertNotNull(response.getResults());

        Assertions.assertTrue(response.getErrors().isEmpty(), "Should have no errors");
        Assertions.assertEquals(createResponse.getResults().size(), response.getResults().size(), "Should have single result");

        List<String> foundIds = response.getResults().stream()
                .map(ActionType::getId)
                .collect(Collectors.toList());

        // containsAll ignores order, so the records may come back in any order.
        Assertions.assertTrue(foundIds.containsAll(ids), "Found id should be equal to requested");

        idsToDelete.addAll(ids);
    }

    @Test
    public void getActionTypesMultipleIdsOneMalformedReturnErrorTest() throws ApiException {
        ModelApiResponse createResponse = loadTestData.createTestData(loadTestData.getCreateRequestAsList(2));
        List<String> givenIds = createResponse.getResults().stream()
                .map(Result::getId)
                .collect(Collectors.toList());

        // Upper-casing the first id gives an id that differs only in letter case. With the 2
        // created ids plus this one, 3 ids are requested with limit 3, and 3 - 1 = 2 results are
        // expected.
        String nonExistingId = givenIds.get(0).toUpperCase();

        givenIds.add(nonExistingId);

        // List.copyOf gives the client an unmodifiable snapshot, while givenIds stays available
        // for the assertions below.
        List<String> ids = List.copyOf(givenIds);

        Integer limit = ids.size();
        Integer skip = 0;

        final ActionTypeResponse response = $(api.getActionTypes(ids, limit, skip));

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getResults());

        Assertions.assertEquals(givenIds.size() - 1, response.getResults().size(), "Should have requested valid results");

        List<String> foundIds = response.getResults().stream()
                .map(ActionType::getId)
                .collect(Collectors.toList());
        Assertions.assertTrue(givenIds.containsAll(foundIds), "Found id should be equal to requested");
        Assertions.assertTrue(!foundIds.contains(nonExistingId), "Non existing Id found in response.");

        idsToDelete.addAll(givenIds);
    }

    @Test
    public void getActionTypesMultipleIdsOneBlankReturnErrorTest() throws ApiException {
        ModelApiResponse createResponse = loadTestData.createTestData(loadTestData.getCreateRequestAsList(2));
        List<String> givenIds = createResponse.getResults().stream()
                .map(Result::getId)
                .collect(Collectors.toList());

        // A blank string is added, giving 3 ids and a limit of 3. Exactly one error, for the blank
        // entry, is expected, and the results list is not counted.
        givenIds.add("");

        Integer limit = givenIds.size();
        Integer skip = 0;

        final ActionTypeResponse response = $(api.getActionTypes(givenIds, limit, skip));

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getErrors());
        Assertions.assertNotNull(response.getResults());

        Assertions.assertEquals(1, response.getErrors().size(), "Should have single result");

        // The blank entry is removed so that only the two real ids go to cleanup.
        givenIds.remove("");

        idsToDelete.addAll(givenIds);
    }

    /**
     * Find a {@link ActionType} by a single identifier with whitespace between chars
     *
     * @throws ApiException if the Api call fails
     */
    @Test
    public void getActionTypesIdWithWhitespaceBetweenReturnErrorTest() throws ApiException {
        CreateActionTypeRequest request = loadTestData.getCreateRequest();

        ModelApiResponse createResponse = loadTestData.createTestData(List.of(request));

        String id = createResponse.getResults().get(0).getId();

        // Splits the id at its midpoint and puts one space between the halves. For a 24-character
        // id, characters 0 to 11, then a space, then characters 12 to 23 give 25 characters; for
        // an odd length of 7 the split falls after the third character.
        String idWithSpaces = id.substring(0, id.length() / 2)
                .concat(" ")
                .concat(id.substring(id.length() / 2));

        Integer limit = 1;
        Integer skip = 0;

        ActionTypeResponse response = $(api.getActionTypes(List.of(idWithSpaces), limit, skip));

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        // The lookup must report an error and return no record, so a space inside an id is not
        // trimmed or ignored.
        Assertions.assertFalse(response.getErrors().isEmpty(), "Should have error");
        Assertions.assertTrue(response.getResults().isEmpty(), "Should not return result");

        idsToDelete.add(id);
    }

    /**
     * Delete {@link ActionType}
     *
     * @throws ApiException if the Api call fails
     */
    @Test
    public void deleteActionTypesByQueryTest() throws ApiException, InterruptedException {
        CreateActionTypeRequest request = loadTestData.getCreateRequest();
        ModelApiResponse createResponse = loadTestData.createTestData(List.of(request));
        String givenId = createResponse.getResults().get(0).getId();
        // The id is checked before the pause so that a failed creation stops the test before any
        // query is sent.
        Assertions.assertNotNull(givenId, "Created entity should has id");
        Thread.sleep(5000);
        // Deletes by query, using a must clause on the id field rather than the should clause used
        // by the lookup tests.
        QueryRequest givenQuery = new QueryRequest()
                .addMustItem(new QueryMultiple().queryField("id").queryValues(List.of(givenId)));

        ModelApiResponse response = $(api.deleteActionTypesByQuery(givenQuery));

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        // As with delete by id, success is judged by the meta result count. The record is not
        // added to idsToDelete because the query removes it.
        Assertions.assertEquals(1, response.getMeta().getResultCount(), "Results should contain entry");
        Assertions.assertEquals(0, response.getErrors().size(), "Errors should be empty");
    }

    /**
     * Updates created {@link ActionType} adding a constraint
     *
     * @throws ApiException if the Api call fails
     */
    @Test
    @Order(30)
    public void updateActionTypeRemoveConstraintReturnOkTest() throws ApiException, InterruptedException {
        CreateActionTypeRequest createRequest = loadTestData.getCreateRequest();
        List<CreateActionTypeRequest> createRequestAsList = loadTestData.getCreateRequestAsList(createRequest);
        ModelApiResponse createResponse = loadTestData.createTestData(createRequestAsList);
        String id = createResponse.getResults().get(0).getId();
        // Pauses five seconds after creation, then confirms the record can be read before it is
        // updated.
        Thread.sleep(5000);
        //get createdData data begin
        ActionTypeResponse responseAfterCreate = $(api.getActionTypes(List.of(id), 1, 0));
        Assertions.assertNotNull(responseAfterCreate);
        Assertions.assertNotNull(responseAfterCreate.getResults());
        Assertions.assertNotNull(responseAfterCreate.getErrors());
        Assertions.assertTrue(responseAfterCreate.getErrors().isEmpty(), "Should have no errors");
        Assertions.assertEquals(1, responseAfterCreate.getResults().size(), "Should has single result");
        //get createdData data end

        String givenDescription = UUID.randomUUID().toString();
        // A mutable list holding the single constraint "system", attached with the setter after
        // the fluent builder.
        ArrayList<String> updateConstraint = new ArrayList<>();
        updateConstraint.add("system");


        UpdateActionTypeRequest given = new UpdateActionTypeRequest()
                .id(id)
                .description(givenDescription);
        given.setAddConstraints(updateConstraint);

        // The update sets a random UUID description and adds the "system" constraint in one
        // request.
        final ModelApiResponse updated = $(api.updateActionTypes(List.of(given)));

        Assertions.assertNotNull(updated);
        Assertions.assertNotNull(updated.getResults());
        Assertions.assertNotNull(updated.getErrors());
        Assertions.assertEquals(1, updated.getResults().size(), "Should contain updated entity");
        Assertions.assertNotNull(updated.getResults().get(0).getId(), "Created entity should has id");


        // The id echoed by the update response drives the read-back, and the found item is then
        // compared against the original id.
        String updatedId = updated.getResults().get(0).getId();

        //get updated data begin
        List<String> ids = List.of(updatedId);
        Integer limit = 1;
        Integer skip = 0;
        final ActionTypeResponse response = $(api.getActionTypes(ids, limit, skip));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertTrue(response.getErrors().isEmpty(), "Should have no errors");
        Assertions.assertEquals(limit, response.getResults().size(), "Should has single result");

        ActionType item = response.getResults().get(0);

        Assertions.assertEquals(id, item.getId(), "Found id should be equal to requested");
        Assertions.assertEquals(createRequest.getName(), item.getName(), "Found name should be equal to created previously");
        Assertions.assertEquals(createRequest.getKey(), item.getKey(), "Found key should be equal to created previously");
        // The random description makes a stale read detectable, since it cannot match an earlier
        // value by chance.
        Assertions.assertEquals(givenDescription, item.getDescription(), "Found description should be equal to created previously");

        idsToDelete.add(id);
    }

    @Test
    @Order(2)
    public void createActionTypeWithTagsAndCustomFieldsReturnOkTest() throws ApiException, InterruptedException {
        // Depends on setUp: the tag key and custom-field key from @BeforeAll are attached at
        // creation, with the custom field mapped to the value "name".
        CreateActionTypeRequest createRequest = loadTestData.getCreateRequest()
                .tags(List.of(tagKey))
                .customFields(Map.of(customFieldKey,"name"));
        ModelApiResponse createResponse = loadTestData.createTestData(List.of(createRequest));
        String id = createResponse.getResults().get(0).getId();

        // Pauses five seconds after creation before reading the record back by id.
        Thread.sleep(5000);

        int limit = 1, skip = 0;
        final ActionTypeResponse response = $(api.getActionTypes(List.of(id), limit, skip));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertTrue(response.getErrors().isEmpty(), "Should have no errors");
        Assertions.assertEquals(limit, response.getResults().size(), "Should has single result");
        Assertions.assertNotNull(response.getResults().get(0).getCustomFields());
        Assertions.assertNotNull(response.getResults().get(0).getTags());
        // One custom field and one tag were sent, so exactly one of each must come back.
        Assertions.assertEquals(1, response.getResults().get(0).getCustomFields().size());
        Assertions.assertEquals(1, response.getResults().get(0).getTags().size());

        idsToDelete.add(id);
    }

    /**
     * Updates created {@link ActionType} with tags
     *
     * @throws ApiException if the Api call fails
     */
    @Test
    @Order(5)
    public void updateActionTypeWithTagsReturnOkTest() throws ApiException, InterruptedException {
        CreateActionTypeRequest request = loadTestData.getCreateRequest();
        ModelApiResponse createResponse = loadTestData.createTestData(loadTestData.getCreateRequestAsList(request));

        String id = createResponse.getResults().get(0).getId();
        Thread.sleep(5000);

        String givenDescription = "Test_update_description";

        // Adds the setUp tag together with a new description in one partial update of a record
        // that was created without tags.
        UpdateActionTypeRequest given = new UpdateActionTypeRequest()
                .id(id)
                .description(givenDescription)
                .tags(List.of(tagKey));

        final ModelApiResponse response = $(api.updateActionTypes(List.of(given)));

        Assertions.assertNotNull(response);

        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());

        Assertions.assertEquals(1, response.getResults().size(), "Should contain updated entity");
        Assertions.assertNotNull(response.getResults().get(0).getId(), "Created entity should has id");

        final ActionTypeResponse actionTypeResponse = $(api.getActionTypes(List.of(id), 1, 0));

        Assertions.assertNotNull(actionTypeResponse);

        Assertions.assertNotNull(actionTypeResponse.getResults());
        Assertions.assertEquals(1, actionTypeResponse.getResults().size(), "Should contain entity");

        ActionType actionType = actionTypeResponse.getResults().get(0);

        Assertions.assertEquals(id, actionType.getId(), "Found id should be equal to requested");
        Assertions.assertEquals(request.getName(), actionType.getName(), "Found name should be equal to created previously");
        Assertions.assertEquals(request.getKey(), actionType.getKey(), "Found key should be equal to created previously");
        // Asserts the request's empty constraint list, as in the earlier update test, so the
        // containsAll below passes regardless of the record's constraints.
        Assertions.assertEquals(0, request.getAddConstraints().size(), "Found number of constraints should be equal " + request.getAddConstraints().size());
        Assertions.assertTrue(actionType.getConstraints().containsAll(request.getAddConstraints()), "Found constraints should collect all of" + request.getAddConstraints());
        Assertions.assertNotNull(actionType.getDescription(), "Found description should be not blank");
        Assertions.assertEquals(givenDescription, actionType.getDescription(), "Description should be the same as provided");

        // The record was created without tags, so a single tag here can only come from the update.
        Assertions.assertNotNull(actionTypeResponse.getResults().get(0).getTags());
        Assertions.assertEquals(1, actionTypeResponse.getResults().get(0).getTags().size());
        idsToDelete.add(id);
    }
}
