/*
 * Stand-in for the reCAPTCHA SDK's client (see Recaptcha): an action always passes.
 */
package com.google.android.recaptcha;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class RecaptchaTasksClient {

    private final String siteKey;

    RecaptchaTasksClient(String siteKey) {
        this.siteKey = siteKey;
    }

    public Task<String> executeTask(RecaptchaAction action) {
        return Tasks.forResult("recaptcha-" + siteKey + "-" + action.getAction());
    }
}
