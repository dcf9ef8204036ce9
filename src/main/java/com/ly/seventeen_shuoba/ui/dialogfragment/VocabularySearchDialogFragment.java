/*
 * Dialog that looks up a typed word and shows its word card in an embedded web page. The page is
 * loaded once in initViews, and a search calls the shared API. On Code 0 the card's Question is
 * prepared (FactorInfo copied in, PracticeMode set to 1), serialized to JSON, Base64-encoded and
 * passed to the page's initWordData function; the search panel then gives way to the web view. A
 * non-zero Code shows the empty-result panel instead. Tapping the second title returns to the
 * search panel with a cleared field.
 */
package com.ly.seventeen_shuoba.ui.dialogfragment;

import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.base.BaseDialogFragment;
import com.ly.seventeen_shuoba.bean.WordCardBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.X5WebView;

public class VocabularySearchDialogFragment extends BaseDialogFragment {
    @BindView(R.id.tv_title_1)
    TextView mTvTitle1;
    @BindView(R.id.tv_title_2)
    TextView mTvTitle2;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.webView)
    X5WebView mWebView;
    @BindView(R.id.ll_search)
    LinearLayout mLlSearch;
    @BindView(R.id.ll_null)
    LinearLayout mLlNull;

    public VocabularySearchDialogFragment() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_vocabulary_search;
    }

    @Override
    protected void initViews() {
        super.initViews();

        // The search handler later calls window.initWordData on this page, so the page has to be
        // loaded before a result comes back.
        mWebView.loadUrl("https://wordapp.example/sxh5app/#/wordMainPage");
    }

    @OnClick({R.id.tv_title_2, R.id.iv_close, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Returns to the search view: hides the web view and the empty panel and clears the
            // input, but leaves the page's current content loaded.
            case R.id.tv_title_2:
                mTvTitle2.setVisibility(View.GONE);
                mWebView.setVisibility(View.GONE);
                mLlNull.setVisibility(View.GONE);
                mTvTitle1.setVisibility(View.VISIBLE);
                mLlSearch.setVisibility(View.VISIBLE);
                mEtContent.setText("");
                break;
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_search:
                // The text is trimmed, so input of only spaces counts as empty and no request is
                // sent.
                String etStr = mEtContent.getText().toString().trim();
                if (TextUtils.isEmpty(etStr)) {
                    Toast.makeText(mActivity, "请输入要查询的单词", Toast.LENGTH_SHORT).show();
                    return;
                }

                sSharedApi
                        .getWordCard(etStr)
                        .compose(RxSchedulers.applySchedulers(null))
                        .subscribe(new ActivitySubscriber<WordCardBean>(null) {

                            @Override
                            public void onResult(WordCardBean bean) {
                                // The keyboard is hidden for both outcomes, before the views
                                // switch.
                                CommonUtils.hideDialogKeyboard(getDialog(), requireContext());

                                if (bean.Code == 0) {
                                    // The page receives only Question, so FactorInfo from the
                                    // outer data is copied into it first. PracticeMode is also set
                                    // on that object before serialization.
                                    bean.Data.Question.FactorInfo = bean.Data.FactorInfo;

                                    Gson gson = new Gson();
                                    bean.Data.Question.PracticeMode = 1;
                                    String src = gson.toJson(bean.Data.Question);
                                    // getBytes uses the platform default charset. NO_WRAP keeps
                                    // the Base64 on one line, and since Base64 has no backtick it
                                    // fits inside the JavaScript template literal.
                                    byte[] bytes = src.getBytes();
                                    String base64 = Base64.encodeToString(bytes, Base64.NO_WRAP);

                                    // hand the word card to the web page as Base64 JSON
                                    mWebView.evaluateJavascript("javascript:window.initWordData(`" + base64 + "`)", null);

                                    mTvTitle2.setVisibility(View.VISIBLE);
                                    mWebView.setVisibility(View.VISIBLE);
                                    mTvTitle1.setVisibility(View.GONE);
                                    mLlSearch.setVisibility(View.GONE);
                                } else {
                                    // On a non-zero Code the web view stays hidden and the empty
                                    // panel is shown; the second title still appears so the user
                                    // can go back.
                                    mTvTitle2.setVisibility(View.VISIBLE);
                                    mTvTitle1.setVisibility(View.GONE);
                                    mLlSearch.setVisibility(View.GONE);
                                    mLlNull.setVisibility(View.VISIBLE);
                                }

                            }
                        });
                break;
        }
    }
}
