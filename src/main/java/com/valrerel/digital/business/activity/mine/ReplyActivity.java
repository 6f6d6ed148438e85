/*
 * Feedback screen. The user types into a TextInputLayout, and reply posts the text with the member
 * id to the feedback endpoint. A successful response clears the field and shows a thank-you toast.
 * ReplyTextWatcher is attached to the field to follow text changes.
 */
package com.valrerel.digital.business.activity.mine;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.valrerel.common.http.HttpError;
import com.valrerel.common.http.Response.ErrorListener;
import com.valrerel.common.http.Response.Listener;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.utils.ToastUtils;
import com.valrerel.digital.business.R;
import com.valrerel.digital.business.base.BaseActivity;
import com.valrerel.digital.business.base.BaseApplication;

import java.util.HashMap;

public class ReplyActivity extends BaseActivity implements ErrorListener, Listener<String> {
   TextInputLayout inputLayout;
   private static final String TAG ="ReplyActivity";


   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_reply);
      context = this;
      ButterKnife.bind(this);
      // The layout is looked up by hand and cast to TextInputLayout; the getEditText calls below
      // rely on it wrapping an EditText.
      inputLayout = (TextInputLayout)findViewById(R.id.textInput);
      inputLayout.setHint("请输入您的意见");

      inputLayout.getEditText().addTextChangedListener(new ReplyTextWatcher(this));
   }

   public void reply(View view) {
      // 构造请求参数
      String content = inputLayout.getEditText().getText().toString();
      // Empty text sends nothing. Text made only of spaces is not treated as empty and is sent.
      if (TextUtils.isEmpty(content)) {
         ToastUtils.show(context, "请输入您的意见");
         return;
      }
      HashMap params = new HashMap();
      // userId is converted with String.valueOf to fit the string form field.
      params.put("memberId", String.valueOf(BaseApplication.userId));
      params.put("content", content);
      // The response returns to onResponse, which handles only this request.
      ReplyFormRequest formRequest = new ReplyFormRequest(this, 1, "mobi/feedback/addFeedback",
            this, this, params);
      BaseApplication.getInstance().getCommonService().add(formRequest);
   }

   @Override
   public void onErrorResponse(String url, HttpError error) {
   }

   @Override
   public void onResponse(String url, String content) {
      // Parsed as a plain ResultDO because only the ok flag is used. On a failed result nothing is
      // shown and the typed text stays.
      ResultDO data = new Gson().fromJson(content, ResultDO.class);
      if (data.isOk()) {
         inputLayout.getEditText().setText("");
         ToastUtils.show(context, "成功反馈 我们会珍惜每一条反馈建议");
      }
   }

}
