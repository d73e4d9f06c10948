/* Stand-in for Google Fit (play-services-fitness, not served by any registry here): a plain stand-in that lets the app run; only what the app calls. */
package com.google.android.gms.fitness;

import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInOptionsExtension;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.List;

/** The Fit data types and access an app asks for, as a sign-in extension. */
public class FitnessOptions implements GoogleSignInOptionsExtension {
    public static final int ACCESS_READ = 0;
    public static final int ACCESS_WRITE = 1;
    private final List<Scope> mScopes;

    private FitnessOptions(List<Scope> scopes) {
        mScopes = scopes;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public int getExtensionType() {
        return FITNESS;
    }

    @Override
    public Bundle toBundle() {
        return new Bundle();
    }

    @Override
    public List<Scope> getImpliedScopes() {
        return mScopes;
    }

    public static class Builder {
        private final List<Scope> mScopes = new ArrayList<>();

        public Builder addDataType(DataType type, int access) {
            mScopes.add(new Scope("https://www.googleapis.com/auth/fitness.activity." + (access == ACCESS_WRITE ? "write" : "read")));
            return this;
        }

        public FitnessOptions build() {
            return new FitnessOptions(mScopes);
        }
    }
}
