/*
 * Static one-line helpers over Android 12 (API 31) builders for view translation, content info and
 * jobs, so callers must check the SDK level before reaching them. The setters change the builder
 * passed in and discard the reference it returns.
 */
package app.core;

import android.app.job.JobInfo;
import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;
import android.view.autofill.AutofillId;
import android.view.translation.TranslationRequestValue;
import android.view.translation.TranslationResponseValue;
import android.view.translation.ViewTranslationRequest;
import android.view.translation.ViewTranslationResponse;

public abstract class ViewBuilders {
    public static void setTranslationText(ViewTranslationRequest.Builder builder, TranslationRequestValue value) {
        // Uses the same key as getTranslationText, so the text set on a request and the text read
        // from its response line up.
        builder.setValue("android:text", value);
    }

    public static void doNothing() {}
    /**
     * source, like the flags set later, is one of ContentInfo's int constants and is passed
     * through as given.
     */
    public static ContentInfo.Builder createContentInfoBuilder(ClipData clip, int source) {
        return new ContentInfo.Builder(clip, source);
    }

    public static void setExpeditedJob(JobInfo.Builder builder) {
        builder.setExpedited(true);
    }

    public static void setContentFlags(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }

    public static void setContentExtras(ContentInfo.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }

    public static void setContentLinkUri(ContentInfo.Builder builder, Uri uri) {
        builder.setLinkUri(uri);
    }

    public static TranslationResponseValue getTranslationText(ViewTranslationResponse request) {
        return request.getValue("android:text");
    }

    public static ViewTranslationRequest.Builder createTranslationRequestBuilder(AutofillId autofillId, long virtualContentId) {
        return new ViewTranslationRequest.Builder(autofillId, virtualContentId);
    }
}
