/*
 * Builds contest create requests for a competition and creates or deletes contests through the
 * shared factory's contests API. The API creates one contest per call, so the list form loops and
 * merges the answers into one response. Every call blocks through $ and fails with ApiException.
 */
package com.dalvenia.admin.sdk.data;

import com.dalvenia.admin.sdk.ApiException;
import com.dalvenia.admin.sdk.api.ContestsApiWs;
import com.dalvenia.admin.sdk.model.ContestStrategies;
import com.dalvenia.admin.sdk.model.CreateContestForCompetitionRequest;
import com.dalvenia.admin.sdk.model.ModelApiResponse;
import com.dalvenia.admin.sdk.model.RankingStrategy;
import com.dalvenia.admin.sdk.model.ScoringStrategy;
import com.dalvenia.admin.sdk.util.ApiClientFactoryUtil;
import com.dalvenia.admin.sdk.util.DateUtil;

import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import tests.utils.CompleteableFutureTestWrapper;

/**
 * Makes and removes the contests the tests use.
 */
public class LoadContestsData implements CompleteableFutureTestWrapper {
    /**
     * Read at construction; ApiClientFactoryUtil.factory must be set before, or this throws
     * NullPointerException.
     */
    private final ContestsApiWs api = ApiClientFactoryUtil.factory.getContestsApi();

    /**
     * A fresh valid request with a unique name, for a contest in the given competition, with one
     * constraint, its strategies and its scoring strategy set.
     */
    public CreateContestForCompetitionRequest getCreateRequest(String competitionId) {
        // Starts one day from now and ends eight days from now, so the start comes first; the
        // maximum of 100 entrants is above the minimum of 2, and each name gets a UUID so it is
        // unique.
        return new CreateContestForCompetitionRequest()
                .competitionId(competitionId)
                .round(1)
                .roundType("TimeBound")
                .groupStage(1)
                .groupStageLabel("Group A")
                .name("Test contest " + UUID.randomUUID())
                .description("Contest made by a test")
                .maxNumberOfEntrants(100)
                .minNumberOfEntrants(2)
                .scheduledStartDate(DateUtil.nowPlusDays(1))
                .scheduledEndDate(DateUtil.nowPlusDays(8))
                .constraints(List.of("autoStart"))
                .strategies(new ContestStrategies()
                        .strategyType("TotalScore")
                        .rankingStrategy(new RankingStrategy().constraints(List.of("scoreDesc")))
                        .scoringStrategy(new ScoringStrategy()
                                .limitUpdatesTo(10)
                                .sumBestXOf(3)
                                .lastUpdateTimeStamp(0L)
                                .recordTimeWhenSumReaches(100.0)));
    }

    public List<CreateContestForCompetitionRequest> getCreateRequestAsList(int count, String competitionId) {
        // Every request is for the same competition, each with its own name; a count of 0 gives an
        // empty list.
        return IntStream.range(0, count).mapToObj(i -> getCreateRequest(competitionId)).collect(Collectors.toList());
    }

    public ModelApiResponse createTestData(CreateContestForCompetitionRequest request) throws ApiException {
        // createContests takes a single request, not a list.
        return $(api.createContests(request));
    }

    /**
     * Creates the contests one by one and answers their results and errors together, in order.
     */
    public ModelApiResponse createTestData(List<CreateContestForCompetitionRequest> requests) throws ApiException {
        // Results and errors are appended in request order, so the nth result belongs to the nth
        // successful create.
        ModelApiResponse all = new ModelApiResponse();
        for (CreateContestForCompetitionRequest request : requests) {
            // A call that throws ends the loop; the contests already made are then in no returned
            // response, and the caller gets no ids to delete them.
            ModelApiResponse response = createTestData(request);
            all.getResults().addAll(response.getResults());
            all.getErrors().addAll(response.getErrors());
        }
        return all;
    }

    public void deleteTestData(List<String> ids) throws ApiException {
        // Waits for the delete, dropping its response.
        $(api.deleteContests(ids));
    }
}
