/*
 * Keeps one process-wide stack of activities behind a lazily created singleton; callers push
 * activities, read the latest with peek and remove a given one. The stack itself is created on the
 * first push, so peek, getStack and remove rely on at least one push having happened.
 */
package com.ly.seventeen_shuoba.widget;

import android.app.Activity;

import java.util.Stack;

public class ActivityStack{
    private static Stack<Activity> activityStack;
    private static ActivityStack instance;
    private ActivityStack() {

    }

    public static ActivityStack getInstance(){
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }
    public void push(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        activityStack.add(activity);
    }

    public Activity peek() {
        if(activityStack.size()==0){
            return null;
        }
        // lastElement is the most recently pushed activity, because push appends to the end.
        return activityStack.lastElement();
    }
    public Stack<Activity> getStack(){
        return activityStack;
    }
    public void remove(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
        }
    }
}
