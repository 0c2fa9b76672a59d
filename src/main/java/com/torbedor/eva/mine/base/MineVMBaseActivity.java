/*
 * Activity base that gets its view model from ViewModelProvider, using the subclass's
 * viewModelClass(). It also exposes a view-track object and an empty page name and page type,
 * which subclasses can override.
 */
package com.torbedor.eva.mine.base;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.torbedor.app.track.IViewTrack;

/**
 * 带视图模型的页面基类：mViewModel 由 viewModelClass() 创建；页面名与页面类型用于埋点
 */
public abstract class MineVMBaseActivity<VM extends BaseViewModel<R>, R extends BaseRepository> extends MineBaseActivity {
    protected VM mViewModel;
    private final IViewTrack viewTrack = new IViewTrack() {
    };

    public abstract Class<VM> viewModelClass();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so it is already set for anything the framework's
        // onCreate triggers.
        mViewModel = new ViewModelProvider(this).get(viewModelClass());
        super.onCreate(savedInstanceState);
    }

    public IViewTrack getMViewTrack() {
        return viewTrack;
    }

    public String getPageName() {
        return "";
    }

    public String getPageType() {
        return "";
    }
}
