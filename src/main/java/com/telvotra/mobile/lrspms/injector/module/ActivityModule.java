/*
 * Supplies per-activity objects to ActivityComponent. The Context given to the constructor is
 * scoped to the component, while the loading Dialog method has no scope, so each injection builds
 * a new dialog.
 */
package com.telvotra.mobile.lrspms.injector.module;

import android.app.Dialog;
import android.content.Context;

import com.telvotra.mobile.lrspms.R;
import com.telvotra.mobile.lrspms.injector.scope.ActivityScope;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityModule {

    private Context mContext;


    public ActivityModule(Context context){

        mContext=context;
    }

    @ActivityScope
    @Provides
    Context provideContext() {

        return mContext;
    }

    /**
     * The dialog uses the double-circle animation, colorPrimaryDark and the app_loading text, all
     * read from the context passed in.
     */
    @Provides
    Dialog provideZLoadingDialog() {

        int loadingColor = mContext.getResources().getColor(R.color.colorPrimaryDark);

        String loadingString = mContext.getString(R.string.app_loading);

        return new ZLoadingDialog(mContext)
                .setLoadingBuilder(Z_TYPE.DOUBLE_CIRCLE)//设置类型
                .setLoadingColor(loadingColor)//颜色
                .setHintText(loadingString)
                .create();
    }

}
