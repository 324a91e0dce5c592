package tests.utils;

import com.dalvenia.admin.sdk.ApiException;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

/**
 * Lets a test wait for an SDK call with {@code $(call)}.
 */
public interface CompleteableFutureTestWrapper {

    /**
     * Waits for the call's result; a failure comes out as {@link ApiException}.
     */
    default <T> T $(CompletableFuture<T> future) throws ApiException {
        try {
            // There is no timeout, so a call that never completes blocks the test.
            return future.get();
        } catch (ExecutionException e) {
            // An ApiException is rethrown itself so tests catch the SDK's exception; any other
            // cause is wrapped.
            throw e.getCause() instanceof ApiException ? (ApiException) e.getCause() : new ApiException("Call failed", e.getCause());
        } catch (InterruptedException e) {
            // Catching InterruptedException clears the flag, so it is set again for the caller.
            Thread.currentThread().interrupt();
            throw new ApiException("Interrupted while waiting", e);
        }
    }
}
