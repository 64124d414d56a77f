/*
 * Keeps the AppAuth AuthState in memory and persists it, encrypted, through AuthNDao. getCurrent
 * loads the stored state once and caches it. Each update method changes the cached state, writes
 * it back encrypted and then refreshes the cache through replace. A lock serializes storage reads
 * and writes, and an atomic reference makes threads that race on the first load agree on one
 * instance. The helper also reads the client secret from SharedStorage and saves the temporary SNS
 * endpoint there.
 */
package com.amazon.sos.tokens;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amazon.sos.log.Logger;
import com.amazon.sos.secure.Decryptor;
import com.amazon.sos.secure.Encryptor;
import com.amazon.sos.secure.SymmetricKeyAlias;
import com.amazon.sos.services.ServiceLocator;
import com.amazon.sos.storage.AuthNDao;
import com.amazon.sos.storage.SharedStorage;

import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReentrantLock;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.RegistrationResponse;
import net.openid.appauth.TokenResponse;

public class AuthStateSyncHelper {
    private static final String TAG = "AuthStateSyncHelper";
    private static final String SECRET_KEY = "secret";
    private static final String TEMPORARY_SNS_ENDPOINT_KEY = "temporarySNSEndpoint";
    /**
     * Guards only the DAO read and write calls, not updates to the cached reference.
     */
    private final ReentrantLock mPrefsLock = new ReentrantLock();
    /**
     * Stays null until the first getCurrent or replace call.
     */
    private final AtomicReference<AuthState> mCurrentAuthState = new AtomicReference<>();

    private final AuthNDao authNDao;
    private final Encryptor encryptor;
    private final Decryptor decryptor;

    public AuthStateSyncHelper(AuthNDao authNDao, Encryptor encryptor, Decryptor decryptor) {
        super();
        this.authNDao = authNDao;
        this.encryptor = encryptor;
        this.decryptor = decryptor;
    }

    /**
     * The program's one helper (ServiceLocator's), for the React Native and Coral classes.
     */
    public static AuthStateSyncHelper getInstance(Context context) {
        return ServiceLocator.INSTANCE.getAuthStateSyncHelper();
    }

    /**
     * The client secret of the pushed IDP configuration; null until one is stored.
     */
    @Nullable
    public String getSecret() {
        // Creates a fresh SharedStorage on every call rather than keeping one.
        return new SharedStorage().getItem(SECRET_KEY);
    }

    /**
     * Keeps the temporary SNS endpoint that the IDP configuration is pushed to.
     */
    public void updateAfterTempSNSGeneration(String temporarySNSEndpoint) {
        new SharedStorage().setItem(TEMPORARY_SNS_ENDPOINT_KEY, temporarySNSEndpoint);
    }

    @NonNull
    public AuthState getCurrent() {
        if (this.mCurrentAuthState.get() != null) {
            return this.mCurrentAuthState.get();
        } else {
            AuthState initialState = this.readState();
            // If another thread cached a state first, compareAndSet fails and that thread's state
            // is returned, so every caller shares one instance.
            return this.mCurrentAuthState.compareAndSet(null, initialState) ? initialState : this.mCurrentAuthState.get();
        }
    }

    @NonNull
    public AuthState replace(@NonNull AuthState state) {
        // The state is persisted before the cache is set. If writeState throws, the reference is
        // left unchanged.
        this.writeState(state);
        this.mCurrentAuthState.set(state);
        return state;
    }

    @NonNull
    public AuthState updateAfterAuthorization(@Nullable AuthorizationResponse response, @Nullable AuthorizationException ex) {
        AuthState current = this.getCurrent();
        // Changes the shared cached instance in place, before it is persisted.
        current.update(response, ex);
        return this.replace(current);
    }

    @NonNull
    public AuthState updateAfterTokenResponse(@Nullable TokenResponse response, @Nullable AuthorizationException ex) {
        AuthState current = this.getCurrent();
        current.update(response, ex);
        return this.replace(current);
    }

    @NonNull
    public AuthState updateAfterRegistration(@Nullable RegistrationResponse response, @Nullable AuthorizationException ex) {
        AuthState current = this.getCurrent();
        // On a registration error nothing is stored, and the current state is returned as it is.
        if (ex != null) {
            return current;
        } else {
            current.update(response);
            return this.replace(current);
        }
    }

    @NonNull
    private AuthState readState() {
        AuthState result;
        mPrefsLock.lock();
        try {
            String currentState = this.authNDao.getAuthNTokens();
            if (currentState == null) {
                // With nothing stored, a new empty AuthState is returned; getCurrent is what
                // caches it.
                return new AuthState();
            }

            AuthState state;
            try {
                // The stored text is decrypted under the APP_AUTH_STATE key alias and then parsed
                // as JSON. Any failure is logged and an empty state is used, while the stored
                // value stays until the next write.
                state = AuthState.jsonDeserialize(this.decryptor.decrypt(SymmetricKeyAlias.APP_AUTH_STATE, currentState));
            } catch (Exception e) {
                Logger.d(AuthStateSyncHelper.TAG, "readState", "Failed to deserialize stored auth state - discarding", e);
                state = new AuthState();
            }

            result = state;
        } finally {
            this.mPrefsLock.unlock();
        }

        return result;
    }

    private void writeState(@Nullable AuthState state) {
        this.mPrefsLock.lock();
        try {
            // A null state clears the stored tokens.
            if (state == null) {
                this.authNDao.setAuthNTokens(null);
            } else {
                this.authNDao.setAuthNTokens(this.encryptor.encrypt(SymmetricKeyAlias.APP_AUTH_STATE, state.jsonSerializeString()));
            }
        } catch (Exception e) {
            // Any failure to encrypt or store is logged and rethrown as an IllegalStateException,
            // which propagates through replace to the update methods.
            IllegalStateException illegalStateException = new IllegalStateException("Failed to write auth state");
            Logger.e(TAG, "writeState", "Error: " + e.getMessage(), e);
            throw illegalStateException;
        } finally {
            this.mPrefsLock.unlock();
        }
    }


}
