/*
 * Callback for exam control requests, with one success method each for history, opening, ending
 * and restarting. Ending and restarting have their own failure methods beside the general onFaild.
 */
package com.ly.seventeen_shuoba.view;

import com.ly.seventeen_shuoba.bean.EndExamBean;
import com.ly.seventeen_shuoba.bean.ExamHistroyBean;
import com.ly.seventeen_shuoba.bean.OpenExamBean;
import com.ly.seventeen_shuoba.bean.RestartBean;

public interface ExamControlCallback {

    void onExamHistorySuccess(ExamHistroyBean data);

    void onFaild(Throwable t);

    void onOpenExamSuccess(OpenExamBean openExamBean);

    void onEndExamSuccess(EndExamBean bean);

    void onRestartSuccess(RestartBean bean);

    void onEndExamFailed(Throwable t);

    void onRestartFailed(Throwable t);
}
