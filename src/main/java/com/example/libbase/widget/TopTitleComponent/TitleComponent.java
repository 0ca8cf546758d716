/*
 * Base of a composite title-bar tree: containers hold ordered children, leaves ignore child calls,
 * and creatView() builds each node's view.
 */
package com.example.libbase.widget.TopTitleComponent;

import android.view.View;

public abstract class TitleComponent {
    public abstract View creatView();
    public abstract void addTitle(TitleComponent titleComponent);
    public abstract void rmTitle(TitleComponent titleComponent);
    public abstract TitleComponent getTitle(int i);
    public abstract View getView();
}
