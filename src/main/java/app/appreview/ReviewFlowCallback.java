package app.appreview;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

public final class ReviewFlowCallback implements OnCompleteListener<ReviewInfo> {

    public final RequestAppReviewCommand owner;
    public final FragmentActivity activity;

    public ReviewFlowCallback(RequestAppReviewCommand owner, FragmentActivity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<ReviewInfo> result) {
        // Only a successful result continues; a failed one records nothing.
        if (result.isSuccessful()) {
            RequestAppReviewCommand cmd = owner;
            ReviewManager manager = cmd.reviewManager;
            ReviewInfo reviewInfo = result.getResult();

            // The review library starts its dialog activity, or completes at once when the
            // review info says no dialog is to be shown.
            final Task<Void> task = manager.launchReviewFlow(activity, reviewInfo);

            // ReviewRequester is attached on both paths, so a request is recorded whether or not
            // the dialog was started.
            task.addOnCompleteListener(new ReviewRequester(cmd));
        }
    }
}
