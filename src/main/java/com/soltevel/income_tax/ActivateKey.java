package com.soltevel.income_tax;

import android.content.Context;

/**
 * Premium unlocked by a file among the app's private files; nothing in the app writes it.
 */
public class ActivateKey {

    /**
     * Only the file's existence counts; its content is never read.
     */
    public static boolean checkPremiumFile(Context ctx) {
        return ctx.getFileStreamPath("premium.key").exists();
    }
}
