package app.sticker;

import android.app.Activity;
import android.content.Intent;

import yuth.photo.text.on.photo.amblem.inc.Activity_EditImage;
import yuth.photo.text.on.photo.amblem.inc.Activity_First;
import yuth.photo.text.on.photo.amblem.inc.Activity_Mywork;
import yuth.photo.text.on.photo.amblem.inc.Activity_Share;

public class ShareFinishHandler extends c.d.b.a.a.b_2 {
    public final Activity_Share activity;

    public ShareFinishHandler(Activity_Share shareActivity) {
        this.activity = shareActivity;
    }

    @Override
    public void a() {
        Activity firstActivity = Activity_First.activityInstance;
        if (firstActivity != null) {
            firstActivity.finish();
        }
        Activity myWorkActivity = Activity_Mywork.myWorkActivity;
        if (myWorkActivity != null) {
            myWorkActivity.finish();
        }
        Activity editImageActivity = Activity_EditImage.activityInstance;
        if (editImageActivity != null) {
            editImageActivity.finish();
        }
        this.activity.startActivity(new Intent(this.activity, Activity_First.class));
        this.activity.finish();
    }

    @Override
    public void d() {
    }

    @Override
    public void a(int progressValue) {
    }
}
