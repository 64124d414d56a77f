/*
 * Caches one set of temporary STS credentials for the whole process and refreshes them by
 * exchanging a web identity access token. generateCredentials returns the cached set while more
 * than the buffer remains. Otherwise it submits an STSAssumeRoleTask to a thread pool, waits on
 * the result under a shared lock and stores it. resetCredentials clears the cache so the next call
 * fetches again.
 */
package com.amazon.sos.credentials;

import android.os.Handler;

import com.amazon.sos.log.Logger;
import com.amazonaws.auth.AnonymousAWSCredentials;
import com.amazonaws.services.securitytoken.AWSSecurityTokenServiceClient;
import com.amazonaws.services.securitytoken.model.AssumeRoleWithWebIdentityRequest;
import com.amazonaws.services.securitytoken.model.AssumeRoleWithWebIdentityResult;
import com.amazonaws.services.securitytoken.model.Credentials;

import java.util.Date;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class CredentialsManager {
    private final static int MAX_ATTEMPTS = 3;
    /**
     * Refresh margin in milliseconds, 15 minutes: credentials expiring in 10 minutes have 600000
     * ms left, which is at most 900000, so they are replaced.
     */
    public static final int STS_EXPIRATION_BUFFER = 900000;

    private final static String LOG_TAG = "CredentialsManager";

    /**
     * Static, so every instance shares the same cache and lock.
     */
    private static Credentials credentials;
    private static Object lock = new Object();

    private ExecutorService executor;

    public CredentialsManager() {
        this.executor = Executors.newCachedThreadPool();
    }

    public Credentials generateCredentials(String accessToken) {
        Credentials creds;
        Date now = new Date();

        // Refresh when missing or about to expire
        if (credentials == null || credentials.getExpiration().getTime() - now.getTime() <= STS_EXPIRATION_BUFFER) {
            // The expiry check runs before taking the lock and is not repeated inside it, so
            // concurrent callers that both see stale credentials each fetch in turn.
            synchronized (lock) {
                STSAssumeRoleTask task = new STSAssumeRoleTask(accessToken);
                Future<Credentials> future = executor.submit(task);

                for (int i = 0; i < MAX_ATTEMPTS; i++) {
                    // The delay grows with the attempt index: 0, 500, then 1000 ms across the
                    // three attempts.
                    delayUIThread(i * 500);

                    try {
                        creds = future.get();
                        credentials = creds;

                        return credentials;
                    } catch (InterruptedException ex) {
                        Logger.d(LOG_TAG, "generateCredentials", "Failed to call STS in a thread", ex);
                    } catch (ExecutionException ex) {
                        Logger.d(LOG_TAG, "generateCredentials", "Failed to call STS in a thread", ex);
                    }
                }
            }

            // Reached only when every attempt ended in an interruption or a task failure.
            throw new RuntimeException("Failed to call STS after all attempts");
        }

        return credentials;
    }

    public void resetCredentials() {
        synchronized (lock) {
            credentials = null;
        }
    }

    /**
     * Values of zero or below post nothing; otherwise an empty Runnable is queued on a Handler
     * bound to the calling thread's Looper, which that thread must have.
     */
    private void delayUIThread(int milliseconds) {
        if (milliseconds > 0) {
            Handler mHandler = new Handler();
            Runnable waitTask = () -> {
            };

            mHandler.postDelayed(waitTask, milliseconds);
        }
    }

    class STSAssumeRoleTask implements Callable<Credentials> {
        private String accessToken;

        public STSAssumeRoleTask(String accessToken) {
            this.accessToken = accessToken;
        }

        @Override
        public Credentials call() {
            // AssumeRoleWithWebIdentity is authorized by the web identity token rather than by
            // caller credentials, so the client is built with anonymous credentials.
            AWSSecurityTokenServiceClient stsClient = new AWSSecurityTokenServiceClient(new AnonymousAWSCredentials());

            AssumeRoleWithWebIdentityRequest assumeRoleWithWebIdentityRequest = new AssumeRoleWithWebIdentityRequest();

            assumeRoleWithWebIdentityRequest.setRoleArn("arn:aws:iam::YOUR_ACCOUNT_ID:role/YOUR_ROLE_NAME");
            assumeRoleWithWebIdentityRequest.setRoleSessionName("mysession");

            assumeRoleWithWebIdentityRequest.setWebIdentityToken(accessToken);
            AssumeRoleWithWebIdentityResult assumeRoleWithWebIdentityResult = stsClient.assumeRoleWithWebIdentity(assumeRoleWithWebIdentityRequest);

            return assumeRoleWithWebIdentityResult.getCredentials();
        }
    }
}
