/*
 * Base of a composite for building title bars: containers hold child components and build their
 * views, while leaves ignore child calls.
 */
package com.obvetix.muhedakit.widght.TopTitleComponent;

import android.view.View;

/**
 * 顶部导航栏封装类，组件
 */
public abstract class TitleComponent {


    public abstract View creatView();  //创建视图

    public  abstract  void addTitle(TitleComponent titleComponent);//增加
    public  abstract  void rmTitle(TitleComponent titleComponent);//删除
    public  abstract  TitleComponent getTitle(int index);//获取子组件
    public abstract View getView();//得到视图
}
