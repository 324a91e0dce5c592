package com.dalvenia.admin.sdk.model;

/**
 * Reply to a contest leaderboard read.
 */
public class ContestLeaderboardResponse extends ApiResponse<Leaderboard> {
}
