/*
 * Exercises the products API client end to end: create, read by id, by ref id and by query,
 * update, and delete, plus many requests the service is expected to refuse, mostly with exactly
 * one entry in the response's errors list. setUp builds the prerequisites in dependency order: a
 * unit of measure, an action type that references it, a tag and a product custom field. Their keys
 * stay in fields that later create requests reuse. Tests share one instance, so the product ids
 * they append to idsToDelete survive until cleanUp, which waits and then deletes everything
 * queued. Most checks compare the sizes of the results and errors lists rather than expecting
 * thrown exceptions.
 */
package com.dalvenia.admin.sdk.api;

import com.dalvenia.admin.sdk.ApiException;
import com.dalvenia.admin.sdk.configuration.AdminApiClientConfigBuilder;
import com.dalvenia.admin.sdk.data.LoadActionTypesData;
import com.dalvenia.admin.sdk.data.LoadCustomFieldsData;
import com.dalvenia.admin.sdk.data.LoadMetadata;
import com.dalvenia.admin.sdk.data.LoadProductsData;
import com.dalvenia.admin.sdk.data.LoadTagsData;
import com.dalvenia.admin.sdk.data.LoadUnitsOfMeasureData;
import com.dalvenia.admin.sdk.model.AppliesTo;
import com.dalvenia.admin.sdk.model.CreateProductRequest;
import com.dalvenia.admin.sdk.model.ModelApiResponse;
import com.dalvenia.admin.sdk.model.Product;
import com.dalvenia.admin.sdk.model.ProductResponse;
import com.dalvenia.admin.sdk.model.QueryMultiple;
import com.dalvenia.admin.sdk.model.QueryMultipleFields;
import com.dalvenia.admin.sdk.model.QueryRequest;
import com.dalvenia.admin.sdk.model.QuerySortBy;
import com.dalvenia.admin.sdk.model.Result;
import com.dalvenia.admin.sdk.model.SortOrder;
import com.dalvenia.admin.sdk.model.Translation;
import com.dalvenia.admin.sdk.model.TranslationEntry;
import com.dalvenia.admin.sdk.model.UpdateProductRequest;
import com.dalvenia.admin.sdk.util.ApiClientFactoryUtil;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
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
public class ProductsApiTest implements CompleteableFutureTestWrapper {
    /**
     * Used only by setUp and cleanUp: setUp logs and then rethrows, while cleanUp logs and carries
     * on.
     */
    private static final Logger logger = LoggerFactory.getLogger(ProductsApiTest.class);

    /**
     * Client for the products endpoints, taken from the shared factory once the constructor has
     * initialised it; each test calls it directly for the operation under test.
     */
    private final ProductsApiWs api;
    /**
     * Prepares products outside the call under test through createTestData, and in cleanUp deletes
     * every id queued in idsToDelete.
     */
    private final LoadProductsData loadData;
    /**
     * Builds the action type request in setUp, whose resulting id goes into most product create
     * requests; it also deletes that action type in cleanUp.
     */
    private final LoadActionTypesData loadActionTypesData;
    /**
     * Produces tagKey in setUp and deletes the queued tag in cleanUp.
     */
    private final LoadTagsData loadTagsData;
    /**
     * Produces customFieldKey in setUp and deletes whatever customFieldIdsToDelete holds in
     * cleanUp.
     */
    private final LoadCustomFieldsData loadCustomFieldsData;
    /**
     * Creates the unit of measure that the action type needs and deletes it in cleanUp.
     */
    private final LoadUnitsOfMeasureData loadUnitsOfMeasureData;
    /**
     * Key of the tag made in setUp; the same string is also queued for tag deletion, so it serves
     * both as a product tag and as a delete id. It is null until setUp runs.
     */
    private String tagKey;
    /**
     * Key of the product custom field made in setUp, used as the map key when create tests set
     * custom fields; null until setUp runs.
     */
    private String customFieldKey;
    /**
     * Product ids queued for deletion; tests append the ids of products they create, and cleanUp
     * deletes only what this list holds.
     */
    private final List<String> idsToDelete;
    /**
     * Holds the single action type id added in setUp.
     */
    private final List<String> actionTypesToDelete;
    /**
     * Holds tagKey, added in setUp.
     */
    private final List<String> tagIdsToDelete;
    /**
     * Passed to the custom field loader in setUp instead of being filled in this class; cleanUp
     * deletes whatever it holds, last of all.
     */
    private final List<String> customFieldIdsToDelete;
    /**
     * Holds the unit of measure created in setUp.
     */
    private final List<String> unitOfMeasureIdsToDelete;

    /**
     * Id of the action type created in setUp; getCreateRequest takes it so products reference an
     * action type that exists.
     */
    private String actionTypeId;
    /**
     * Under the per-class lifecycle this runs once, before setUp. It fills every final field, so
     * the lists exist before setUp starts adding to them.
     */
    public ProductsApiTest() throws Exception {

        this.idsToDelete = new ArrayList<>();
        this.actionTypesToDelete = new ArrayList<>();
        this.tagIdsToDelete = new ArrayList<>();
        this.customFieldIdsToDelete = new ArrayList<>();
        this.unitOfMeasureIdsToDelete = new ArrayList<>();
        // Must run before the next line, which reads the static ApiClientFactoryUtil.factory that
        // this call initialises from the built configuration.
        ApiClientFactoryUtil.initApiClientFactory(AdminApiClientConfigBuilder.build());
        this.api = ApiClientFactoryUtil.factory.getProductsApi();
        this.loadData = new LoadProductsData();
        this.loadActionTypesData = new LoadActionTypesData();
        this.loadCustomFieldsData = new LoadCustomFieldsData();
        this.loadTagsData = new LoadTagsData();
        this.loadUnitsOfMeasureData = new LoadUnitsOfMeasureData();
    }

    @BeforeAll
    public void setUp() throws InterruptedException {
        // Setup must finish before any test runs, because every create request below is built from
        // actionTypeId, tagKey and customFieldKey. An ApiException caught here is logged and
        // rethrown, so no test runs with those fields null.
        try {
            // The unit of measure comes first because the action type request below needs its id;
            // getCreateRequestAsList wraps the single request in a list for createTestData.
            ModelApiResponse unitOfMeasureResp = loadUnitsOfMeasureData.createTestData(loadUnitsOfMeasureData.getCreateRequestAsList(loadUnitsOfMeasureData.getCreateRequest()));
            // Takes the first and only created entry. An empty result list would throw
            // IndexOutOfBoundsException, which is not an ApiException and so passes the catch
            // below unlogged.
            String unitOfMeasureId = unitOfMeasureResp.getResults().get(0).getId();
            // Queued right away, before the later steps that can throw.
            unitOfMeasureIdsToDelete.add(unitOfMeasureId);

            // Pauses 5000 ms between creating the unit of measure and creating the action type
            // that refers to it; an interrupt here leaves the method as InterruptedException,
            // which is declared rather than caught.
            Thread.sleep(5000);
            // The loader's action type request is given the new unit of measure id, so this step
            // depends on the one above having succeeded.
            ModelApiResponse actionTypeResponse = loadActionTypesData.createTestData(List.of(loadActionTypesData.getCreateRequest().unitOfMeasure(unitOfMeasureId)));
            // Kept in a field because nearly every product create request below is built from it.
            this.actionTypeId = actionTypeResponse.getResults().get(0).getId();
            actionTypesToDelete.add(this.actionTypeId);

            // Same 5000 ms pause before the tag and custom field are made.
            Thread.sleep(5000);
            // getModel returns the key that later product requests put in their tags list.
            tagKey = loadTagsData.getModel();
            tagIdsToDelete.add(tagKey);
            // The custom field is created for AppliesTo.PRODUCT. Unlike the tag key, which this
            // method queues itself, its deletion list is handed to the loader.
            customFieldKey = loadCustomFieldsData.getModel(customFieldIdsToDelete, AppliesTo.PRODUCT);
        } catch (ApiException e) {
            logger.error("error", e);
            // Keeps the ApiException as the cause, so JUnit reports the original failure under the
            // setup message and no test starts.
            throw new IllegalStateException("Setup failed", e);
        }
    }

    @AfterAll
    public void cleanUp() {
        try {
            // Waits 50000 ms, that is 50 seconds, before the first delete.
            Thread.sleep(50000);
            loadData.deleteTestData(idsToDelete);
            loadActionTypesData.deleteTestData(actionTypesToDelete);
            // The unit of measure is deleted after the action type that was built on it.
            loadUnitsOfMeasureData.deleteTestData(unitOfMeasureIdsToDelete);
            loadTagsData.deleteTestData(tagIdsToDelete);
            loadCustomFieldsData.deleteTestData(customFieldIdsToDelete);
        }catch (ApiException | InterruptedException e){
            // Any ApiException or InterruptedException stops the remaining deletes, because all
            // delete calls share this one try block. The failure is logged.
            logger.error("error", e);
        }
    }

    @Test
    @Order(1)
    public void createProductReturnOkTest() throws ApiException {
        // Sends the loader's base request unchanged; many error tests below alter exactly one
        // field of this same request.
        CreateProductRequest givenRequest = loadData.getCreateRequest(actionTypeId);
        ModelApiResponse response = $(api.createProducts(List.of(givenRequest)));
        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        // One result is expected for the one request sent; the errors list only has to be present
        // here, not empty.
        Assertions.assertEquals(1, response.getResults().size(), "Should contain created entity");
        Assertions.assertNotNull(response.getResults().get(0).getId(), "Created entity should has id");
        // The id is recorded only after the assertions above pass.
        idsToDelete.add(response.getResults().get(0).getId());
    }

    @Test
    @Order(2)
    public void createProductWithTagsAndCustomFieldsReturnOkTest() throws ApiException, InterruptedException {
        // Adds the setup tag and sets the setup custom field to the value list [1], so the
        // read-back below can expect one of each.
        CreateProductRequest givenRequest = loadData.getCreateRequest(actionTypeId).tags(List.of(tagKey)).customFields(Map.of(customFieldKey, List.of(1)));
        ModelApiResponse createResponse = $(api.createProducts(loadData.getCreateRequestAsList(givenRequest)));
        Assertions.assertNotNull(createResponse);
        Assertions.assertNotNull(createResponse.getResults());
        Assertions.assertNotNull(createResponse.getErrors());
        Assertions.assertEquals(1, createResponse.getResults().size(), "Should contain created entity");
        Assertions.assertNotNull(createResponse.getResults().get(0).getId(), "Created entity should has id");
        String id = createResponse.getResults().get(0).getId();

        // A limit of 1 with a skip of 0 asks for at most one product, which matches the single id
        // requested.
        int limit = 1;
        int skip = 0;
        // Pauses 5000 ms between the create and the lookup that expects to find the product.
        Thread.sleep(5000);

        // getProducts takes the id list, a page size and an offset, in that order.
        final ProductResponse response = $(api.getProducts(
                List.of(id),
                limit,
                skip));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertTrue(response.getErrors().isEmpty(), "Should have no errors");
        Assertions.assertEquals(limit, response.getResults().size(), "Should has single result");
        Assertions.assertNotNull(response.getResults().get(0).getCustomFields());
        Assertions.assertNotNull(response.getResults().get(0).getTags());
        // Exactly one custom field and one tag must come back, matching the one of each sent in
        // the create request.
        Assertions.assertEquals(1, response.getResults().get(0).getCustomFields().size());
        Assertions.assertEquals(1, response.getResults().get(0).getTags().size());
        idsToDelete.add(id);
    }

    @Test
    @Order(2)
    public void createProductWithTagsAndCustomFieldsAndTranslationsReturnOkTest() throws ApiException, InterruptedException {
        // Builds one English translation for the name field. The request otherwise matches the
        // previous test, and the checks below do not read the translation back.
        TranslationEntry entry = new TranslationEntry();
        entry.setText("Sample Name");
        entry.setFieldName("name");
        Translation translation = new Translation();
        translation.setLanguageKey("en");
        translation.setTranslations(List.of(entry));
        CreateProductRequest givenRequest = loadData.getCreateRequest(actionTypeId).tags(List.of(tagKey)).customFields(Map.of(customFieldKey, List.of(1))).translations(List.of(translation));
        ModelApiResponse createResponse = $(api.createProducts(loadData.getCreateRequestAsList(givenRequest)));
        Assertions.assertNotNull(createResponse);
        Assertions.assertNotNull(createResponse.getResults());
        Assertions.assertNotNull(createResponse.getErrors());
        Assertions.assertEquals(1, createResponse.getResults().size(), "Should contain created entity");
        Assertions.assertNotNull(createResponse.getResults().get(0).getId(), "Created entity should has id");
        String id = createResponse.getResults().get(0).getId();

        int limit = 1;
        int skip = 0;
        Thread.sleep(5000);

        final ProductResponse response = $(api.getProducts(
                List.of(id),
                limit,
                skip));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertTrue(response.getErrors().isEmpty(), "Should have no errors");
        Assertions.assertEquals(limit, response.getResults().size(), "Should has single result");
        Assertions.assertNotNull(response.getResults().get(0).getCustomFields());
        Assertions.assertNotNull(response.getResults().get(0).getTags());
        Assertions.assertEquals(1, response.getResults().get(0).getCustomFields().size());
        Assertions.assertEquals(1, response.getResults().get(0).getTags().size());
        idsToDelete.add(id);
    }

    @Test
    public void createProductWithIncorrectActionHelperIdReturnErrorTest() throws ApiException {
        // Passes a made-up action type id in place of the setup one. The service must answer with
        // one error instead of throwing, and no id is recorded because no product is expected.
        CreateProductRequest givenRequest = loadData.getCreateRequest("wrong_actn_helper_id");
        ModelApiResponse response = $(api.createProducts(List.of(givenRequest)));
        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(1, response.getErrors().size(), "Should contain created entity");
    }

    @Test
    @Order(2)
    public void getProductSingleIdReturnOkTest() throws ApiException, InterruptedException {
        int limit = 1;

        // Asks the loader for one request tied to the setup action type. The create goes through
        // the loader, so only getProducts below is the call under test.
        List<CreateProductRequest> createRequestAsList = loadData.getCreateRequestAsList(1, actionTypeId);

        ModelApiResponse createResponse = loadData.createTestData(createRequestAsList);
        String id = createResponse.getResults().get(0).getId();
        List<String> ids = List.of(id);
        Integer skip = 0;
        Thread.sleep(5000);

        // Looks up the single new id with limit 1 and skip 0.
        final ProductResponse response = $(api.getProducts(
                ids,
                limit,
                skip));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertTrue(response.getErrors().isEmpty(), "Should have no errors");
        Assertions.assertEquals(limit, response.getResults().size(), "Should has single result");
        Product item = response.getResults().get(0);
        // The check passes only if the stored product has both metadata and a description.
        Assertions.assertNotNull(item.getMetadata(), "Found metadata should be null");
        Assertions.assertNotNull(item.getDescription(), "Found description should be null or blank");
        idsToDelete.add(id);
    }

    @Test
    @Order(2)
    public void getProductByRefIdReturnOkTest() throws ApiException, InterruptedException {
        // The five products looked up are created here, and found by the ref ids they were created
        // with.
        ModelApiResponse createResponse = loadData.createTestData(loadData.getCreateRequestAsList(5, actionTypeId));
        // The ids are recorded before any assertion, so cleanup still receives them if a check
        // below fails.
        createResponse.getResults().forEach(result -> idsToDelete.add(result.getId()));
        // Result::getExternalReference gives each created product's reference; these five values
        // are the ref ids looked up.
        List<String> refIds = createResponse.getResults().stream().map(Result::getExternalReference).collect(Collectors.toList());
        // A limit of 5 matches the five ref ids, so all five created products must come back in
        // one page.
        Integer limit = 5;
        Integer skip = 0;
        Thread.sleep(5000);
        final ProductResponse response = $(api.getProductsByRefId(
                refIds,
                limit,
                skip));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertTrue(response.getErrors().isEmpty(), "Should have no errors");
        Assertions.assertEquals(limit, response.getResults().size(), "Should has single result");
        Product item = response.getResults().get(0);
        Assertions.assertNotNull(item.getMetadata(), "Found metadata should be null");
        Assertions.assertNotNull(item.getDescription(), "Found description should be null or blank");
    }

    @Test
    @Order(3)
    public void createProductWithDuplicatedProductRefIdReturnErrorTest() throws ApiException, InterruptedException {
        // Uses the same base request as the first test, tied to the setup action type.
        CreateProductRequest givenRequest = loadData.getCreateRequest(actionTypeId);
        // The same list object is used for both creates, so the second request repeats the first
        // field for field.
        List<CreateProductRequest> requestList = loadData.getCreateRequestAsList(givenRequest);
        // The first create goes through the loader and must succeed for get(0) below to work.
        ModelApiResponse createResponse = loadData.createTestData(requestList);
        String id = createResponse.getResults().get(0).getId();
        Thread.sleep(5000);
        // The repeated create must yield no results and one error, reported in the response body
        // rather than thrown.
        ModelApiResponse response = $(api.createProducts(requestList));
        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
        // Only the first product's id is recorded, since the repeat must create nothing.
        idsToDelete.add(id);

    }

    @Test
    @Order(4)
    public void updateProductValidRequestReturnOkTest() throws ApiException, InterruptedException {
        CreateProductRequest request = loadData.getCreateRequest(actionTypeId);
        List<CreateProductRequest> requestList = loadData.getCreateRequestAsList(request);
        ModelApiResponse createResponse = loadData.createTestData(requestList);
        String id = createResponse.getResults().get(0).getId();

        String givenDescription = "Test_update_description";
        HashMap<String, String> givenMetadata = new HashMap<>();
        // A random UUID key and value give a fresh metadata entry for the update.
        givenMetadata.put(UUID.randomUUID().toString(), UUID.randomUUID().toString());
        // The update identifies the product by id and changes metadata, description and product
        // type; only the description is checked afterwards.
        UpdateProductRequest given = new UpdateProductRequest()
                .id(id)
                .metadata(givenMetadata)
                .description(givenDescription)
                .productType("updated type");

        // Pauses 5000 ms between the create and the update.
        Thread.sleep(5000);
        ModelApiResponse response = $(api.updateProducts(List.of(given)));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(1, response.getResults().size(), "Should contain updated entity");
        Assertions.assertNotNull(response.getResults().get(0).getId(), "Created entity should has id");

        // The lookup uses the id the update returned. The found product's id is then compared with
        // the original, so the update must report the same id it was given.
        String updatedId = response.getResults().get(0).getId();
        List<String> ids = List.of(updatedId);
        Integer limit = 1;
        Integer skip = 0;

        // No pause comes before this read, unlike the reads that follow creates.
        ProductResponse itemResponse = $(api.getProducts(
                ids,
                limit,
                skip));
        Assertions.assertNotNull(itemResponse);
        Assertions.assertNotNull(itemResponse.getResults());
        Assertions.assertEquals(1, itemResponse.getResults().size(), "Should contain entity");
        Product product = itemResponse.getResults().get(0);
        Assertions.assertEquals(id, product.getId(), "Found id should be equal to requested");
        Assertions.assertNotNull(product.getDescription(), "Found description should be not blank");
        Assertions.assertEquals(givenDescription, product.getDescription(), "Description should be the same as provided");

        idsToDelete.add(id);
    }

    @Test
    @Order(5)
    public void updateProductWithoutIdReturnErrorTest() throws ApiException {
        List<CreateProductRequest> createRequestAsList = loadData.getCreateRequestAsList(1, actionTypeId);
        ModelApiResponse createResponse = loadData.createTestData(createRequestAsList);
        String id = createResponse.getResults().get(0).getId();
        // The request carries no id and no other field. The product created above is not
        // referenced by it; its id is used only for cleanup.
        UpdateProductRequest given = new UpdateProductRequest().id(null);

        ModelApiResponse response = $(api.updateProducts(List.of(given)));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
        idsToDelete.add(id);
    }

    @Test
    @Order(6)
    public void updateProductWithoutIncorrectIdReturnErrorTest() throws ApiException {
        List<CreateProductRequest> createRequestAsList = loadData.getCreateRequestAsList(1, actionTypeId);
        ModelApiResponse createResponse = loadData.createTestData(createRequestAsList);
        String id = createResponse.getResults().get(0).getId();
        // Sends an id that no product has; the product created above is again untouched and is
        // only queued for deletion.
        UpdateProductRequest given = new UpdateProductRequest().id("some_incorrect_id");

        ModelApiResponse response = $(api.updateProducts(List.of(given)));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
        idsToDelete.add(id);
    }

    @Disabled
    @Test
    @Order(7)
    public void updateProductWithoutNameReturnErrorTest() throws ApiException {
        List<CreateProductRequest> createRequestAsList = loadData.getCreateRequestAsList(1, actionTypeId);
        ModelApiResponse createResponse = loadData.createTestData(createRequestAsList);
        String id = createResponse.getResults().get(0).getId();
        // Names a real product by id but sets a null name, so the missing name is the only thing
        // the request gets wrong.
        UpdateProductRequest given = new UpdateProductRequest().id(id).name(null);

        ModelApiResponse response = $(api.updateProducts(List.of(given)));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
        idsToDelete.add(id);
    }

    @Test
    @Order(8)
    public void updateProductWithoutNameLongerThan200CharsReturnErrorTest() throws ApiException {
        List<CreateProductRequest> createRequestAsList = loadData.getCreateRequestAsList(1, actionTypeId);
        ModelApiResponse createResponse = loadData.createTestData(createRequestAsList);
        String id = createResponse.getResults().get(0).getId();
        // 201 characters, one more than the 200 in the test name, so the smallest overflow is what
        // triggers the expected error.
        UpdateProductRequest given = new UpdateProductRequest().id(id).name("x".repeat(201));

        ModelApiResponse response = $(api.updateProducts(List.of(given)));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
        idsToDelete.add(id);
    }

    @Disabled
    @Test
    @Order(9)
    public void updateProductWithoutAdjustmentFactorReturnErrorTest() throws ApiException {
        List<CreateProductRequest> createRequestAsList = loadData.getCreateRequestAsList(1, actionTypeId);
        ModelApiResponse createResponse = loadData.createTestData(createRequestAsList);
        String id = createResponse.getResults().get(0).getId();
        // Names a real product but sets adjustmentFactor to null.
        UpdateProductRequest given = new UpdateProductRequest().id(id).adjustmentFactor(null);

        ModelApiResponse response = $(api.updateProducts(List.of(given)));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
        idsToDelete.add(id);
    }

    @Disabled
    @Test
    @Order(10)
    public void updateProductWithIncorrectCustomFieldsReturnErrorTest() throws ApiException {
        List<CreateProductRequest> createRequestAsList = loadData.getCreateRequestAsList(1, actionTypeId);
        ModelApiResponse createResponse = loadData.createTestData(createRequestAsList);
        String id = createResponse.getResults().get(0).getId();
        // A single custom field entry with an empty key and an empty value.
        UpdateProductRequest given = new UpdateProductRequest().id(id).customFields(Map.of("", ""));

        ModelApiResponse response = $(api.updateProducts(List.of(given)));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
        idsToDelete.add(id);
    }

    @Disabled
    @Test
    @Order(11)
    public void updateProductWithCustomFieldsLimitMoreThan50ReturnErrorTest() throws ApiException {
        List<CreateProductRequest> createRequestAsList = loadData.getCreateRequestAsList(1, actionTypeId);
        ModelApiResponse createResponse = loadData.createTestData(createRequestAsList);
        String id = createResponse.getResults().get(0).getId();
        // IntStream.range(0, 51) yields 51 indexes, giving 51 random UUID keys, each mapped to
        // itself: one more than the 50 in the test name.
        Map<String, Object> customFields = IntStream.range(0, 51)
                .mapToObj(i -> UUID.randomUUID().toString())
                .collect(Collectors.toMap(x -> x, x -> x));
        UpdateProductRequest given = new UpdateProductRequest().id(id).customFields(customFields);

        ModelApiResponse response = $(api.updateProducts(List.of(given)));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
        idsToDelete.add(id);
    }

    @Disabled
    @Test
    @Order(12)
    public void updateProductWithDuplicatedCustomFieldsReturnErrorTest() throws ApiException {
        List<CreateProductRequest> createRequestAsList = loadData.getCreateRequestAsList(1, actionTypeId);
        ModelApiResponse createResponse = loadData.createTestData(createRequestAsList);
        String id = createResponse.getResults().get(0).getId();
        // One UUID is generated once and returned for each of the three indexes.
        String uuid = UUID.randomUUID().toString();
        Map<String, Object> customFields = IntStream.range(0, 3)
                .mapToObj(i -> uuid)
                .collect(Collectors.toMap(x -> x, x -> x));
        UpdateProductRequest given = new UpdateProductRequest().id(id).customFields(customFields);

        ModelApiResponse response = $(api.updateProducts(List.of(given)));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
        idsToDelete.add(id);
    }

    @Disabled
    @Test
    @Order(13)
    public void updateProductWithIncorrectTagsReturnErrorTest() throws ApiException {
        List<CreateProductRequest> createRequestAsList = loadData.getCreateRequestAsList(1, actionTypeId);
        ModelApiResponse createResponse = loadData.createTestData(createRequestAsList);
        String id = createResponse.getResults().get(0).getId();
        // A tag list holding a single empty string.
        UpdateProductRequest given = new UpdateProductRequest().id(id).tags(List.of(""));

        ModelApiResponse response = $(api.updateProducts(List.of(given)));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
        idsToDelete.add(id);
    }

    @Disabled
    @Test
    @Order(14)
    public void updateProductWithTagsLimitMoreThan500ReturnErrorTest() throws ApiException {
        List<CreateProductRequest> createRequestAsList = loadData.getCreateRequestAsList(1, actionTypeId);
        ModelApiResponse createResponse = loadData.createTestData(createRequestAsList);
        String id = createResponse.getResults().get(0).getId();
        // 501 random UUIDs, one more than the 500 in the test name.
        List<String> tags = IntStream.range(0, 501)
                .mapToObj(i -> UUID.randomUUID().toString())
                .collect(Collectors.toList());
        UpdateProductRequest given = new UpdateProductRequest().id(id).tags(tags);

        ModelApiResponse response = $(api.updateProducts(List.of(given)));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
        idsToDelete.add(id);
    }

    @Disabled
    @Test
    @Order(15)
    public void updateProductWithDuplicatedTagsReturnErrorTest() throws ApiException {
        List<CreateProductRequest> createRequestAsList = loadData.getCreateRequestAsList(1, actionTypeId);
        ModelApiResponse createResponse = loadData.createTestData(createRequestAsList);
        String id = createResponse.getResults().get(0).getId();
        String uuid = UUID.randomUUID().toString();
        // The list keeps all three copies, so the tag list holds one value three times.
        List<String> tags = IntStream.range(0, 3)
                .mapToObj(i -> uuid)
                .collect(Collectors.toList());
        UpdateProductRequest given = new UpdateProductRequest().id(id).tags(tags);

        ModelApiResponse response = $(api.updateProducts(List.of(given)));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
        idsToDelete.add(id);
    }

    @Disabled
    @Test
    @Order(16)
    public void updateProductWithEmptyMetadataObjectReturnErrorTest() throws ApiException {
        List<CreateProductRequest> createRequestAsList = loadData.getCreateRequestAsList(1, actionTypeId);
        ModelApiResponse createResponse = loadData.createTestData(createRequestAsList);
        String id = createResponse.getResults().get(0).getId();
        // Sends a null metadata map, whereas the matching create test sends an empty one.
        HashMap<String, String> givenMetadata = null;
        UpdateProductRequest given = new UpdateProductRequest().id(id).metadata(givenMetadata);

        ModelApiResponse response = $(api.updateProducts(List.of(given)));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
        idsToDelete.add(id);
    }

    @Test
    @Order(17)
    public void updateProductWithMetadataKeyLengthMoreThan100CharsReturnErrorTest() throws ApiException {
        List<CreateProductRequest> createRequestAsList = loadData.getCreateRequestAsList(1, actionTypeId);
        ModelApiResponse createResponse = loadData.createTestData(createRequestAsList);
        String id = createResponse.getResults().get(0).getId();
        HashMap<String, String> givenMetadata = new HashMap<>();
        // A 101-character key, one more than the 100 in the test name, with a UUID value.
        givenMetadata.put("a".repeat(101), UUID.randomUUID().toString());
        UpdateProductRequest given = new UpdateProductRequest().id(id).metadata(givenMetadata);

        ModelApiResponse response = $(api.updateProducts(List.of(given)));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
        idsToDelete.add(id);
    }

    @Test
    @Order(18)
    public void updateProductWithNotAllowedCharsOfMetadataKeyReturnErrorTest() throws ApiException {
        List<CreateProductRequest> createRequestAsList = loadData.getCreateRequestAsList(1, actionTypeId);
        ModelApiResponse createResponse = loadData.createTestData(createRequestAsList);
        String id = createResponse.getResults().get(0).getId();
        HashMap<String, String> givenMetadata = new HashMap<>();
        // The key contains characters such as #, @ and ?, and the update must be refused with one
        // error.
        givenMetadata.put("#@)G?$0", UUID.randomUUID().toString());
        UpdateProductRequest given = new UpdateProductRequest().id(id).metadata(givenMetadata);

        ModelApiResponse response = $(api.updateProducts(List.of(given)));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
        idsToDelete.add(id);
    }

    @Test
    @Order(19)
    public void updateProductWithMetadataValueLengthMoreThan100CharsReturnErrorTest() throws ApiException {
        List<CreateProductRequest> createRequestAsList = loadData.getCreateRequestAsList(1, actionTypeId);
        ModelApiResponse createResponse = loadData.createTestData(createRequestAsList);
        String id = createResponse.getResults().get(0).getId();
        HashMap<String, String> givenMetadata = new HashMap<>();
        // A UUID key with a 101-character value.
        givenMetadata.put(UUID.randomUUID().toString(), "a".repeat(101));
        UpdateProductRequest given = new UpdateProductRequest().id(id).metadata(givenMetadata);

        ModelApiResponse response = $(api.updateProducts(List.of(given)));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
        idsToDelete.add(id);
    }

    @Order(21)
    @Test
    public void updateProductWithMetadataLimitMoreThan50ReturnErrorTest() throws ApiException {
        List<CreateProductRequest> createRequestAsList = loadData.getCreateRequestAsList(1, actionTypeId);
        ModelApiResponse createResponse = loadData.createTestData(createRequestAsList);
        String id = createResponse.getResults().get(0).getId();
        Map<String, String> givenMetas = new HashMap<>();
        // addRandomMetadataEntry is called 51 times; the map reaches 51 entries only if each call
        // adds a key that is not already present.
        IntStream.range(0, 51)
                .forEach(i -> LoadMetadata.addRandomMetadataEntry(givenMetas));

        UpdateProductRequest given = new UpdateProductRequest().id(id).metadata(givenMetas);

        ModelApiResponse response = $(api.updateProducts(List.of(given)));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
        idsToDelete.add(id);
    }

    @Test
    @Order(22)
    public void updateProductWithDescriptionLengthMoreThan1000CharsReturnErrorTest() throws ApiException {
        List<CreateProductRequest> createRequestAsList = loadData.getCreateRequestAsList(1, actionTypeId);
        ModelApiResponse createResponse = loadData.createTestData(createRequestAsList);
        String id = createResponse.getResults().get(0).getId();
        // 1001 characters, one more than the 1000 in the test name.
        UpdateProductRequest given = new UpdateProductRequest().id(id).description("a".repeat(1001));

        ModelApiResponse response = $(api.updateProducts(List.of(given)));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
        idsToDelete.add(id);
    }

    @Test
    @Order(23)
    public void getProductsByQueryWithSingleIdReturnOkTest() throws ApiException, InterruptedException {
        List<CreateProductRequest> createRequestAsList = loadData.getCreateRequestAsList(1, actionTypeId);
        ModelApiResponse createResponse = loadData.createTestData(createRequestAsList);
        String id = createResponse.getResults().get(0).getId();
        // Pauses 5000 ms before the query that must find the new product.
        Thread.sleep(5000);
        // One should clause on the id field with the new id as its only value, with shouldMatch
        // set to 1, the number of should clauses given.
        QueryRequest givenQuery = new QueryRequest()
                .addShouldItem(new QueryMultiple()
                        .queryField("id")
                        .queryValues(List.of(id)))
                .shouldMatch(1);

        final ProductResponse response = $(api.getProductsByQuery(givenQuery));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(1, response.getResults().size(), "Results should contain entry");
        Assertions.assertEquals(0, response.getErrors().size(), "Errors should be empty");
        idsToDelete.add(id);
    }

    @Test
    @Order(23)
    public void getProductsByQueryWithMultipleFieldsReturnOkTest() throws ApiException, InterruptedException {
        List<CreateProductRequest> createRequestAsList = loadData.getCreateRequestAsList(1, actionTypeId);
        ModelApiResponse createResponse = loadData.createTestData(createRequestAsList);
        String id = createResponse.getResults().get(0).getId();
        Thread.sleep(5000);
        // Searches one value, the new id, across nine fields at once; the test requires exactly
        // one hit and no errors.
        QueryMultipleFields givenQuery = new QueryMultipleFields()
                .queryFields(List.of("id", "spaceName", "name", "productRefId", "description",
                        "actionTypeAdjustmentFactors", "metadata", "tags", "customFields"))
                .queryValue(id);
        QueryRequest qr = new QueryRequest().multiFields(List.of(givenQuery));

        final ProductResponse response = $(api.getProductsByQuery(qr));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(1, response.getResults().size(), "Results should contain entry");
        Assertions.assertEquals(0, response.getErrors().size(), "Errors should be empty");
        idsToDelete.add(id);
    }

    @Test
    @Order(23)
    public void getProductsByQuerySortBySpaceNameReturnOkTest() throws ApiException, InterruptedException {
        List<CreateProductRequest> createRequestAsList = loadData.getCreateRequestAsList(1, actionTypeId);
        ModelApiResponse createResponse = loadData.createTestData(createRequestAsList);
        String id = createResponse.getResults().get(0).getId();
        Thread.sleep(5000);
        // Sorts ascending by spaceName. The id filter leaves one result, so the test shows that
        // the sort is accepted, not the order it produces.
        QuerySortBy sortBy = new QuerySortBy().queryField("spaceName").order(SortOrder.ASC);
        QueryRequest qr = new QueryRequest()
                .addShouldItem(new QueryMultiple().queryField("id").queryValues(List.of(id)))
                .shouldMatch(1)
                .sortBy(List.of(sortBy));

        final ProductResponse response = $(api.getProductsByQuery(qr));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(1, response.getResults().size(), "Results should contain entry");
        Assertions.assertEquals(0, response.getErrors().size(), "Errors should be empty");
        idsToDelete.add(id);
    }

    @Test
    @Order(24)
    public void deleteProductSingleIdReturnOkTest() throws ApiException, InterruptedException {
        List<CreateProductRequest> createRequestAsList = loadData.getCreateRequestAsList(1, actionTypeId);
        ModelApiResponse createResponse = loadData.createTestData(createRequestAsList);
        String id = createResponse.getResults().get(0).getId();
        Thread.sleep(5000);
        List<String> givenIds = List.of(id);

        // Deletes the product made above. Its id is never added to idsToDelete, because this call
        // is what removes it.
        final ModelApiResponse response = $(api.deleteProducts(givenIds));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        // The deleted count is read from getMeta().getResultCount(), not from the size of the
        // results list.
        Assertions.assertEquals(1, response.getMeta().getResultCount(), "Results should contain entry");
        Assertions.assertEquals(0, response.getErrors().size(), "Errors should be empty");
    }

    @Test
    public void deleteProductWithIncorrectIdReturnErrorTest() throws ApiException {
        // No product is created; the id sent is one the service must not know, so one error and no
        // results are expected.
        List<String> givenIds = List.of("some_incorrect_id_for_delete");

        final ModelApiResponse response = $(api.deleteProducts(givenIds));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
    }

    @Test
    public void createProductWithoutNameReturnErrorTest() throws ApiException {
        // The base request with a null name; the service must report one error and create nothing,
        // so no id is recorded.
        CreateProductRequest givenRequest = loadData.getCreateRequest(actionTypeId).name(null);

        ModelApiResponse response = $(api.createProducts(List.of(givenRequest)));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
    }

    @Test
    public void createProductWithoutNameLongerThan200CharsReturnErrorTest() throws ApiException {
        // The base request with a 201-character name, one more than the 200 in the test name.
        CreateProductRequest givenRequest = loadData.getCreateRequest(actionTypeId).name("x".repeat(201));

        ModelApiResponse response = $(api.createProducts(List.of(givenRequest)));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
    }

    @Test
    public void createProductWithoutAdjustmentFactorReturnErrorTest() throws ApiException {
        // The base request with adjustmentFactor set to null.
        CreateProductRequest givenRequest = loadData.getCreateRequest(actionTypeId).adjustmentFactor(null);

        ModelApiResponse response = $(api.createProducts(List.of(givenRequest)));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
    }

    @Disabled
    @Test
    public void createProductWithIncorrectCustomFieldsReturnErrorTest() throws ApiException {
        // One custom field entry with an empty key and an empty value.
        CreateProductRequest givenRequest = loadData.getCreateRequest(actionTypeId).customFields(Map.of("", ""));

        ModelApiResponse response = $(api.createProducts(List.of(givenRequest)));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
    }

    @Disabled
    @Test
    public void createProductWithCustomFieldsLimitMoreThan50ReturnErrorTest() throws ApiException {
        // 51 random UUID keys, each mapped to itself.
        Map<String, Object> customFields = IntStream.range(0, 51)
                .mapToObj(i -> UUID.randomUUID().toString())
                .collect(Collectors.toMap(x -> x, x -> x));
        CreateProductRequest givenRequest = loadData.getCreateRequest(actionTypeId).customFields(customFields);

        ModelApiResponse response = $(api.createProducts(List.of(givenRequest)));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
    }

    @Disabled
    @Test
    public void createProductWithDuplicatedCustomFieldsReturnErrorTest() throws ApiException {
        // One UUID is generated once and reused for each of the three indexes.
        String uuid = UUID.randomUUID().toString();
        Map<String, Object> customFields = IntStream.range(0, 3)
                .mapToObj(i -> uuid)
                .collect(Collectors.toMap(x -> x, x -> x));
        CreateProductRequest givenRequest = loadData.getCreateRequest(actionTypeId).customFields(customFields);

        ModelApiResponse response = $(api.createProducts(List.of(givenRequest)));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
    }

    @Disabled
    @Test
    public void createProductWithIncorrectTagsReturnErrorTest() throws ApiException {
        // A tag list holding a single empty string.
        CreateProductRequest givenRequest = loadData.getCreateRequest(actionTypeId).tags(List.of(""));

        ModelApiResponse response = $(api.createProducts(List.of(givenRequest)));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
    }

    @Disabled
    @Test
    public void createProductWithTagsLimitMoreThan500ReturnErrorTest() throws ApiException {
        // 501 random UUID tags.
        List<String> tags = IntStream.range(0, 501)
                .mapToObj(i -> UUID.randomUUID().toString())
                .collect(Collectors.toList());
        CreateProductRequest givenRequest = loadData.getCreateRequest(actionTypeId).tags(tags);

        ModelApiResponse response = $(api.createProducts(List.of(givenRequest)));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
    }

    @Disabled
    @Test
    public void createProductWithDuplicatedTagsReturnErrorTest() throws ApiException {
        String uuid = UUID.randomUUID().toString();
        // Three copies of one UUID in the tag list.
        List<String> tags = IntStream.range(0, 3)
                .mapToObj(i -> uuid)
                .collect(Collectors.toList());

        CreateProductRequest givenRequest = loadData.getCreateRequest(actionTypeId).tags(tags);

        ModelApiResponse response = $(api.createProducts(List.of(givenRequest)));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
    }

    @Test
    public void createProductWithEmptyMetadataObjectReturnErrorTest() throws ApiException {
        // An empty metadata map must be refused with one error and no created product.
        HashMap<String, String> givenMetadata = new HashMap<>();
        CreateProductRequest givenRequest = loadData.getCreateRequest(actionTypeId).metadata(givenMetadata);

        ModelApiResponse response = $(api.createProducts(List.of(givenRequest)));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
    }

    @Test
    public void createProductWithMetadataKeyLengthMoreThan100CharsReturnErrorTest() throws ApiException {
        HashMap<String, String> givenMetadata = new HashMap<>();
        // A 101-character metadata key with a UUID value.
        givenMetadata.put("a".repeat(101), UUID.randomUUID().toString());
        CreateProductRequest givenRequest = loadData.getCreateRequest(actionTypeId).metadata(givenMetadata);

        ModelApiResponse response = $(api.createProducts(List.of(givenRequest)));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
    }

    @Test
    public void createProductWithNotAllowedCharsOfMetadataKeyReturnErrorTest() throws ApiException {
        HashMap<String, String> givenMetadata = new HashMap<>();
        // A metadata key containing characters such as #, @ and ?.
        givenMetadata.put("#@)G?$0", UUID.randomUUID().toString());
        CreateProductRequest givenRequest = loadData.getCreateRequest(actionTypeId).metadata(givenMetadata);

        ModelApiResponse response = $(api.createProducts(List.of(givenRequest)));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
    }

    @Test
    public void createProductWithMetadataValueLengthMoreThan100CharsReturnErrorTest() throws ApiException {
        HashMap<String, String> givenMetadata = new HashMap<>();
        // A UUID key with a 101-character value.
        givenMetadata.put(UUID.randomUUID().toString(), "a".repeat(101));
        CreateProductRequest givenRequest = loadData.getCreateRequest(actionTypeId).metadata(givenMetadata);

        ModelApiResponse response = $(api.createProducts(List.of(givenRequest)));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
    }

    @Test
    public void createProductWithMetadataLimitMoreThan50ReturnErrorTest() throws ApiException {
        Map<String, String> givenMetas = new HashMap<>();
        // 51 calls to addRandomMetadataEntry; as in the update test, the count reaches 51 only if
        // each call adds a new key.
        IntStream.range(0, 51)
                .forEach(i -> LoadMetadata.addRandomMetadataEntry(givenMetas));
        CreateProductRequest givenRequest = loadData.getCreateRequest(actionTypeId).metadata(givenMetas);

        ModelApiResponse response = $(api.createProducts(List.of(givenRequest)));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
    }

    @Test
    public void createProductWithDescriptionLengthMoreThan1000CharsReturnErrorTest() throws ApiException {
        // A description of 1001 characters.
        CreateProductRequest givenRequest = loadData.getCreateRequest(actionTypeId).description("a".repeat(1001));

        ModelApiResponse response = $(api.createProducts(List.of(givenRequest)));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertEquals(0, response.getResults().size(), "Results should be empty");
        Assertions.assertEquals(1, response.getErrors().size(), "Errors should contain entry");
    }

    @Test
    public void getProductNoArgumentsReturnEmptyTest() throws ApiException {
        // An empty id list with limit 0 and skip 0 must return empty results and no errors, so a
        // zero limit is not reported as an error.
        List<String> emptyIdList = Collections.emptyList();
        Integer limit = 0;
        Integer skip = 0;

        ProductResponse response = $(api.getProducts(emptyIdList, limit, skip));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertTrue(response.getResults().isEmpty(), "Should have no result");
        Assertions.assertTrue(response.getErrors().isEmpty(), "Should have no errors");
    }

    @Test
    public void getProductNoIdsWithLimitReturnOkTest() throws ApiException {
        // Creates three products so that at least three exist. The lookup sends no ids with limit
        // 3 and checks only the count, so the three returned need not be the ones just created.
        List<CreateProductRequest> createRequestList = loadData.getCreateRequestAsList(3, actionTypeId);

        ModelApiResponse createResponse = loadData.createTestData(createRequestList);
        List<String> ids = createResponse.getResults().stream()
                .map(Result::getId).collect(Collectors.toList());

        List<String> emptyIdList = Collections.emptyList();
        Integer limit = 3;
        Integer skip = 0;

        ProductResponse response = $(api.getProducts(emptyIdList, limit, skip));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertTrue(response.getErrors().isEmpty(), "Should have no errors");
        Assertions.assertEquals(limit, response.getResults().size(), "Result count should match limit");
        idsToDelete.addAll(ids);
    }

    @Test
    public void getProductMultipleIdsReturnOkTest() throws ApiException {
        List<CreateProductRequest> createRequestList = loadData.getCreateRequestAsList(3, actionTypeId);

        ModelApiResponse createResponse = loadData.createTestData(createRequestList);
        List<String> ids = createResponse.getResults().stream()
                .map(Result::getId).collect(Collectors.toList());
        // The limit equals the number of ids, 3, so all requested products fit in one page.
        Integer limit = ids.size();
        Integer skip = 0;

        ProductResponse response = $(api.getProducts(
                ids,
                limit,
                skip));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertNotNull(response.getResults());
        Assertions.assertTrue(response.getErrors().isEmpty(), "Should have no errors");
        Assertions.assertEquals(ids.size(), response.getResults().size(), "Should have single result");
        List<String> foundIds = response.getResults().stream()
                .map(Product::getId).collect(Collectors.toList());

        // containsAll checks that each created id came back; together with the size check above,
        // the results are exactly those three ids if none repeats.
        Assertions.assertTrue(foundIds.containsAll(ids), "Found id should be equal to requested");
        idsToDelete.addAll(ids);
    }

    @Test
    public void getProductMultipleIdsOneMalformedReturnErrorTest() throws ApiException {
        Integer givenLimit = 1;
        // Here givenLimit is the number of products created: one.
        List<CreateProductRequest> createRequestList = loadData.getCreateRequestAsList(givenLimit, actionTypeId);

        ModelApiResponse createResponse = loadData.createTestData(createRequestList);
        List<String> ids = createResponse.getResults().stream()
                .map(Result::getId)
                .collect(Collectors.toList());
        // Recorded before the fake id is appended, so cleanup gets only the real id.
        idsToDelete.addAll(ids);
        // Appends one id that was never created; the list now has 2 entries, so the limit below
        // becomes 2.
        ids.add("not_existed_id");
        Integer limit = ids.size();
        Integer skip = 0;

        ProductResponse response = $(api.getProducts(
                ids,
                limit,
                skip));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertNotNull(response.getResults());
        Assertions.assertFalse(response.getErrors().isEmpty(), "Should have errors");
        // Exactly one error is expected, for the fake id; the result for the real id is not
        // checked.
        Assertions.assertEquals(1, response.getErrors().size(), "Should have single error");
    }

    @Test
    public void getProductMultipleIdsOneBlankReturnErrorTest() throws ApiException {
        Integer givenLimit = 3;
        List<CreateProductRequest> createRequestList = loadData.getCreateRequestAsList(givenLimit, actionTypeId);

        ModelApiResponse createResponse = loadData.createTestData(createRequestList);
        // With givenLimit 3, limit(givenLimit - 1) keeps the first two of the three created ids;
        // the call below asks for those two with limit 3 and skip 0.
        List<String> ids = createResponse.getResults().stream()
                .limit(givenLimit - 1)
                .map(Result::getId)
                .collect(Collectors.toList());
        ProductResponse response = $(api.getProducts(
                ids,
                givenLimit,
                0));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertNotNull(response.getResults());
        // The test requires an empty errors list; the result count is not checked.
        Assertions.assertTrue(response.getErrors().isEmpty(), "Should have no errors");
        Assertions.assertEquals(0, response.getErrors().size(), "Should have single result");
        // All three created ids are queued, including the one that was not requested.
        idsToDelete.addAll(createResponse.getResults().stream()
                .map(Result::getId)
                .collect(Collectors.toList()));
    }

    @Test
    public void getProductIdWithWhitespaceReturnErrorTest() throws ApiException {
        // Products, action types, the unit of measure, tags and custom fields are deleted in that
        // order, so products that reference an action type, tag or custom field are gone before
        // the things they point at.
        List<CreateProductRequest> createRequestList = loadData.getCreateRequestAsList(1, actionTypeId);

        ModelApiResponse createResponse = loadData.createTestData(createRequestList);
        // Prefixes the id with one space, so an id abc is sent as a space followed by abc.
        List<String> givenIdsWithLeadingSpace = createResponse.getResults().stream()
                .limit(1)
                .map(Result::getId)
                .map(given -> " ".concat(given))
                .collect(Collectors.toList());

        Integer limit = givenIdsWithLeadingSpace.size();
        Integer skip = 0;

        ProductResponse response = $(api.getProducts(givenIdsWithLeadingSpace, limit, skip));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getErrors());
        Assertions.assertNotNull(response.getResults());
        Assertions.assertTrue(response.getErrors().isEmpty(), "Should have error");
        idsToDelete.addAll(createResponse.getResults().stream()
                .map(Result::getId)
                .collect(Collectors.toList()));
    }

    @Test
    public void getProductIdWithWhitespaceBetweenReturnErrorTest() throws ApiException {
        List<CreateProductRequest> createRequestList = loadData.getCreateRequestAsList(1, actionTypeId);

        ModelApiResponse createResponse = loadData.createTestData(createRequestList);
        // Confirms the create returned an entry before the id is split; otherwise an empty result
        // would just produce an empty id list instead of failing here.
        Assertions.assertNotNull(createResponse, "Test database should contain test data");
        Assertions.assertNotNull(createResponse.getResults());
        Assertions.assertFalse(createResponse.getResults().isEmpty(), "Test database should contain test data");
        List<String> givenIdsWithSpaceBetween = createResponse.getResults().stream()
                .limit(1)
                .map(Result::getId)
                .map(id -> id.substring(0, id.length() / 2)
                        .concat(" ")
                        .concat(id.substring(id.length() / 2)))
                .collect(Collectors.toList());
        Integer limit = givenIdsWithSpaceBetween.size();
        Integer skip = 0;

        ProductResponse response = $(api.getProducts(givenIdsWithSpaceBetween, limit, skip));

        Assertions.assertNotNull(response);
        Assertions.assertNotNull(response.getResults());
        Assertions.assertNotNull(response.getErrors());
        // At least one error is expected for the split id; the exact count is not checked.
        Assertions.assertFalse(response.getErrors().isEmpty(), "Should have error");
        idsToDelete.addAll(createResponse.getResults().stream()
                .map(Result::getId)
                .collect(Collectors.toList()));
    }

    @Test
    public void deleteProductsByQueryTest() throws ApiException, InterruptedException {
        TranslationEntry entry = new TranslationEntry();
        entry.setText("Sample Name");
        entry.setFieldName("name");
        Translation translation = new Translation();
        translation.setLanguageKey("en");
        translation.setTranslations(List.of(entry));
        // The product is created with an English translation of its name, so the query delete
        // below removes a product that has a translation attached.
        CreateProductRequest createRequest = loadData.getCreateRequest(actionTypeId).translations(List.of(translation));
        ModelApiResponse createResponse = loadData.createTestData(List.of(createRequest));

        String id = createResponse.getResults().get(0).getId();
        // Pauses 5000 ms before the query delete that must find the product.
        Thread.sleep(5000);
        QueryRequest body = new QueryRequest()
                .addShouldItem(new QueryMultiple()
                        .queryField("id")
                        .queryValues(List.of(id)))
                .shouldMatch(1);
        // Deletes through the query instead of by id. The id is not queued for cleanup, because
        // this call removes the product.
        ModelApiResponse deleteResponse = $(api.deleteProductsByQuery(body));

        Assertions.assertNotNull(deleteResponse);
        Assertions.assertNotNull(deleteResponse.getResults());
        Assertions.assertNotNull(deleteResponse.getErrors());
        // The count of deleted products comes from the response meta and must be 1.
        Assertions.assertEquals(1, deleteResponse.getMeta().getResultCount(), "Results should contain entry");
        Assertions.assertEquals(0, deleteResponse.getErrors().size(), "Errors should be empty");
    }

    @Test
    public void readDataFromCsvAndCreateProductsReturnOkTest() {
        // game_table.csv must be on the test classpath; otherwise getResource returns null and the
        // next line fails before any request is sent.
        URL resource = getClass().getClassLoader().getResource("game_table.csv");
        List<ProductDetails> records = new ArrayList<>();
        // Opens the resource through FileReader on the URL's file path, so the resource has to
        // exist as a plain file, not inside a jar.
        try (BufferedReader br = new BufferedReader(new FileReader(resource.getFile()))) {
            String line;
            // Reads line by line until readLine returns null at the end of the file.
            while ((line = br.readLine()) != null) {
                // split(",") drops trailing empty strings, so a row a,b,c,d gives 4 fields, while
                // a,b,c, gives only 3 and a row with a fifth comma-separated value gives 5.
                String[] values = line.split(",");
                List<String> prodDet = Arrays.asList(values);
                // Only rows with exactly four fields become records; any other row is dropped
                // without a message.
                if (prodDet.size() == 4) {
                    // The fields are taken in order: game id, game name, group name, provider.
                    records.add(new ProductDetails(prodDet.get(0), prodDet.get(1), prodDet.get(2), prodDet.get(3)));
                }
            }
        } catch (IOException e) {
            // The method declares no checked exceptions, so an IOException is rethrown unchecked
            // and fails the test.
            throw new RuntimeException(e);
        }
        // Every row becomes a real product, added to idsToDelete once created.
        records.stream()
                .skip(0)
                .forEach(record -> {
                    // Index 1 becomes the product name, index 2 its single tag and index 3 its
                    // description; the game id at index 0 is not sent.
                    CreateProductRequest createRequest = loadData.getCreateRequest(actionTypeId)
                            .name(record.getGameName())
                            .tags(List.of(record.getGroupName()))
                            .description(record.getProvider());

                    try {
                        // Each record is created with its own call, one product per request.
                        ModelApiResponse response = $(api.createProducts(List.of(createRequest)));
                        Assertions.assertNotNull(response);
                        Assertions.assertNotNull(response.getResults());
                        Assertions.assertNotNull(response.getErrors());
                        Assertions.assertEquals(1, response.getResults().size(), "Should contain created entity");
                        Assertions.assertNotNull(response.getResults().get(0).getId(), "Created entity should has id");
                        // Recorded per record, so the products created before a failing record are
                        // still queued for cleanup.
                        idsToDelete.add(response.getResults().get(0).getId());
                    } catch (ApiException e) {
                        throw new RuntimeException(e);
                    }
                });
    }

    /**
     * Holds the four fields of one CSV row in column order; the constructor sets them and the
     * getters read them back.
     */
    static class ProductDetails {

        private final String gameId;
        private final String gameName;
        private final String groupName;
        private final String provider;

        public ProductDetails(String gameId, String gameName, String groupName, String provider) {
            this.gameId = gameId;
            this.gameName = gameName;
            this.groupName = groupName;
            this.provider = provider;
        }

        public String getGameId() {
            return gameId;
        }

        public String getGameName() {
            return gameName;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getProvider() {
            return provider;
        }
    }
}
