/*
 * Stand-in for the reCAPTCHA SDK (com.google.android.recaptcha), which no registry here serves:
 * an anti-bot check of a remote service, not rebuilt. Its client comes at once and every action
 * passes with a token naming it.
 */
package com.google.android.recaptcha;

import android.app.Application;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class Recaptcha {

    private Recaptcha() {
    }

    public static Task<RecaptchaTasksClient> getTasksClient(Application application, String siteKey) {
        return Tasks.forResult(new RecaptchaTasksClient(siteKey));
    }
}
