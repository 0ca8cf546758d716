/*
 * Sends the two WeChat binding requests for the account screen and reports each outcome back to
 * its view. removeUserBinding unbinds the account and getLoginwxDrawData binds it with the profile
 * fields it is given; both go out through HttpUtil.send with xUtils callbacks. On success the JSON
 * reply's "code" and "message" are copied into a MessageDtoEntity, which goes to drawchange for an
 * unbind or lohinmessage for a bind. The view reference is set in the constructor and cleared by
 * destory.
 */
package droid.com.moduleme.contract.me.presenter;

import android.util.Log;

import com.example.libbase.util.oldutil.RequestParamsUtil;
import com.example.muheda.module_basekit.BaseApplication;
import com.example.muheda.module_basekit.old.HttpUtil;
import com.example.muheda.module_basekit.util.Common;

import droid.com.moduleme.contract.me.iContract.IRemoveBindingContract;
import droid.com.moduleme.contract.me.model.MessageDtoEntity;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class RemoveBindingPresenterImpl implements IRemoveBindingContract.Presenter {
    /**
     * View that receives progress, toast and result callbacks; it becomes null after destory.
     */
    private IRemoveBindingContract.View mRemoveBindingView;
    public  RemoveBindingPresenterImpl(IRemoveBindingContract.View view){this.mRemoveBindingView=view;}
    @Override
    public void removeUserBinding( String url, String uuid, String type) {
      // Each inner array is one key/value pair, so the request carries uuid and type as
      // parameters.
      RequestParams params= RequestParamsUtil.getCommonRequestParams(url,new Object[][]{{"uuid",uuid},{"type",type}});
        BaseApplication.getInstance();
        HttpUtil.send(BaseApplication.getContext(), params,new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result",result);
                       // The loading indicator is hidden before parsing, so it closes even when
                       // the reply is not valid JSON.
                       mRemoveBindingView.hideProgressDialog(1);
                       String code;
                       String message;
                      try {
                       JSONObject object=new JSONObject(result);
                       // Only the "code" and "message" fields are read; the rest of the reply is
                       // ignored.
                       code=Common.getJsonValue(object,"code");
                      message=Common.getJsonValue(object,"message");
                      MessageDtoEntity messageDtoEntity=new MessageDtoEntity();
                          messageDtoEntity.setCode(code);
                         messageDtoEntity.setMessage(message);
                         // The view decides what the code means; the account screen treats "200"
                         // as a successful unbind.
                         mRemoveBindingView.drawchange(messageDtoEntity);
                          Log.e("message+",message);
                      } catch (JSONException e) {
                         // On a parse failure the view gets no result callback, so its displayed
                         // binding state stays as it was.
                         e.printStackTrace();
                     }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The view may already have been cleared by destory before the request fails, so
                // it is checked first.
                if (mRemoveBindingView != null) {
                    mRemoveBindingView.toastMessage("连接超时");
                }
            }
            @Override
            public void onCancelled(Callback.CancelledException cex)
            {
            }
            @Override
            public void onFinished() {
            }
        });
    }

    @Override
    public void getLoginwxDrawData(String url, String uuid, String wechatPic, String wxuserName, String wxsex,
                                    String type, String openid) {
        // Both onSuccess and onError hide this indicator again.
        mRemoveBindingView.showProgressDialog();
       // Concatenating with "" turns a null picture value into the text "null" rather than passing
       // null.
       RequestParams params= RequestParamsUtil.postLoginRequestParamsString(url, uuid, wechatPic + "", wxuserName, wxsex, type, openid);
        Log.e("parame", "seur:"+url+"opid:"+openid+"sex:"+wxsex+"username"+wxuserName+"pic:"+wechatPic+"type:"+type);
         Log.d("--params--",params.toString());
        BaseApplication.getInstance();
        HttpUtil.send(BaseApplication.getContext(), params,new Callback.CommonCallback<String>() {
             @Override
            public void onSuccess(String result) {
                 Log.d("---result-",result);
                // Any exception here, including a parse failure, is swallowed and the view gets no
                // lohinmessage call.
                try {
                    String code;
                    String message;
                    mRemoveBindingView.hideProgressDialog(1);
                       JSONObject object=new JSONObject(result);
                      code=Common.getJsonValue(object,"code");
                      message=Common.getJsonValue(object,"message");
                    MessageDtoEntity messageDtoEntity=new MessageDtoEntity();
                      messageDtoEntity.setCode(code);
                     messageDtoEntity.setMessage(message);
                      mRemoveBindingView.lohinmessage(messageDtoEntity);
                    Log.e("message",message);
                } catch (Exception e) {
                }
             }
             @Override
             public void onError(Throwable ex, boolean isOnCallback) {
              // A failed bind request only closes the loading indicator; the user sees no message.
              mRemoveBindingView.hideProgressDialog(1);
             }
            @Override
             public void onCancelled(Callback.CancelledException cex) { }
             @Override
             public void onFinished() { }
        });
    }

    @Override
    public void destory() {
        // Releases the view so the presenter no longer holds on to the activity.
        mRemoveBindingView=null;
    }
}
