package app.appreview;

import android.content.Intent;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import m8.e_2;
import m8.h0_2;
import m8.j_2;
import m8.k_2;
import m8.m_2;

import t4.r_2;

import y9.f_2;

public final class ReviewFlowCallback implements e_2 {

    public final RequestAppReviewCommand owner;
    public final r_2 activity;

    public ReviewFlowCallback(RequestAppReviewCommand owner, r_2 activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final void d(j_2 result) {
        // Only a successful result continues; a failed one records nothing.
        if (result.l()) {
            RequestAppReviewCommand cmd = owner;
            f_2 manager = cmd.reviewManager;
            y9.b_2 reviewInfo = (y9.b_2) result.h();

            final h0_2 task;
            // When reviewInfo.b() is true no dialog activity is started, and the task from
            // m_2.e(null) is used instead.
            if (reviewInfo.b()) {
                task = m_2.e(null);
            } else {
                Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", reviewInfo.a());
                intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                k_2 source = new k_2<>();
                y9.e_2 receiver = new y9.e_2(manager.b, source);
                intent.putExtra("result_receiver", receiver);
                activity.startActivity(intent);
                task = source.a;
            }

            // ReviewRequester is attached on both paths, so a request is recorded whether or not
            // the dialog was started.
            task.n(new ReviewRequester(cmd));
        }
    }
}
