/*
 * Free design booking form. A logged-in user is booked at once with the account's mobile number.
 * Otherwise the form asks for a name, a mobile number and an SMS code. Each successful code
 * request starts a 60-second countdown on the code button. A successful booking opens
 * SubscribeSuccessActivity. The exact reason 不能重复预约 closes the screen.
 */
package com.telravo.joe.misshome.fragment.freedesign;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.telravo.joe.core.cache.city.CityManager;
import com.telravo.joe.core.manager.user.UserManager;
import com.telravo.joe.core.model.ModelWrap;
import com.telravo.joe.core.model.biz.reserve.ReserveInfo;
import com.telravo.joe.core.model.biz.reserve.ReserveWrap;
import com.telravo.joe.core.model.biz.user.User;
import com.telravo.joe.core.navigator.Navigator;
import com.telravo.joe.core.network.api.ApiService;
import com.telravo.joe.core.network.interceptor.DefaultRequestInterceptor;
import com.telravo.joe.core.network.listener.FetchListener;
import com.telravo.joe.core.network.util.FetchUtil;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.core.utils.VerifyUtils;
import com.telravo.joe.core.view.fragment.base.BaseFragment;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.design.SubscribeSuccessActivity;

public class NoFreeDesignFragment extends BaseFragment{
	/**
	 * Filled by the ViewBinder before initView runs.
	 */
	@Bind(R.id.nofree_login_ll)  LinearLayout nofree_login_ll;
	@Bind(R.id.free_username_et)  EditText free_username_et;
	@Bind(R.id.free_moblie_et)  EditText free_moblie_et;
	@Bind(R.id.free_verify_et) EditText free_verify_et;
	@Bind(R.id.free_verify_smstv) TextView free_verify_smstv;
	@Bind(R.id.free_submit_btn) Button free_submit_btn;
	/**
	 * Stays empty in this class and is sent with every booking.
	 */
	private String source_id = "";
    /**
     * moblie starts as one space. Both callers of getsavaResrve overwrite it before the request.
     * Logged-in bookings send username and verification_code as empty strings.
     */
    private String username="",moblie=" ",verification_code="";
    private boolean islogin=false;
    /**
     * Stays null unless a logged-in user is found. Concatenating it with "" in getsavaResrve turns
     * null into the text null.
     */
    private String user_id;
	@Override
	public int getInflateLayout() {
		return R.layout.fragment_nofree_design_layout;
	}
	@Override
	public void initView() {
		super.initView();
		free_verify_smstv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				doFetchSms();
			}
		});
		free_submit_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				doFreeSubmit();
			}
		});
		// Runs after the listeners are set. For a logged-in user it sends the booking right away,
		// with no form input.
		initisLogin();
		
	}
	/**
	 * Checks the typed number, then requests a code with type "3". Only a successful response
	 * starts the countdown; otherwise the server's reason is shown.
	 */
	final void doFetchSms() {
		String mobilesms = free_moblie_et.getText().toString();
		
		// An invalid number stops the request before any network call.
		if(VerifyUtils.isInvalidPhone(mobilesms)){
			HmUtil.showTip(mThis, "请输入11位合法手机号码！");
			return;
		}
		FetchUtil.fetchWithLoading(getContext(), 
				ApiService.Factory.create(new DefaultRequestInterceptor(getContext())).getVerificationCode(mobilesms, "3"), "验证码发送中...", new FetchListener<ModelWrap>() {
			
			@Override
			public void onError(String error) {
			}
			
			@Override
			public void onComplete(ModelWrap result) {
				if(result.isRequestSuccess()) {
					// 60000 ms at 1000 ms steps. onTick fires right after start, so the button is
					// disabled at once.
					MyCount mc = new MyCount(60000, 1000);
					mc.start();
					HmUtil.showTip(getActivity(),"验证码发送成功");
				} else {
					HmUtil.showTip(getActivity(),result.infoMap.reason);
				}
			}
		});
	}
	
	/**
	 * Checks name, then phone, then code. The first failing check shows its tip and stops the
	 * submit.
	 */
	final void doFreeSubmit() {
		username = free_username_et.getText().toString();
		moblie = free_moblie_et.getText().toString();
		verification_code = free_verify_et.getText().toString();
		if(TextUtils.isEmpty(username)){
			HmUtil.showTip(mThis, "姓名不能为空!");
			return;
		}
		if(VerifyUtils.isInvalidPhone(moblie)){
			HmUtil.showTip(mThis, "请输入11位合法手机号码！");
			return;
		}
		if(TextUtils.isEmpty(verification_code)){
			HmUtil.showTip(mThis, "验证码不能为空!");
			return;
		}
		getsavaResrve();
	}
	

	// 判断用户是否登录
		private void initisLogin() {
			// getUser may give no user. Login counts only with a non-empty user id, which also
			// makes mUser non-null in the branch below.
			User mUser = UserManager.getUser(mThis);
			if (mUser != null && !TextUtils.isEmpty(mUser.getUser_id())) {
				islogin = true;
			}
			if (islogin) {
				moblie = mUser.getMobile();
				user_id = mUser.getUser_id();
				getsavaResrve();
			} else {
				nofree_login_ll.setVisibility(View.VISIBLE);
			}

		}
		
		/**
		 * Sends the booking with the current user_id text, selected city, name, mobile and code,
		 * plus fixed values for the other parameters. errors reported through onError are ignored.
		 */
		private void getsavaResrve(){
			FetchUtil.fetchWithLoading(
					getContext(),
					ApiService.Factory.create(new DefaultRequestInterceptor(mThis)).getSaveReserve(""+user_id, CityManager.getSelectedCityId(mThis) , username, moblie, verification_code, "", "", 0.0, "", 1, "app", source_id, 3, "","","")
					, "", new FetchListener<ReserveWrap>() {
				
				@Override
				public void onError(String error) {
					
				}
				
				@Override
				public void onComplete(ReserveWrap result) {
					Bundle mBundle=new Bundle();
					if (result.isRequestSuccess()) {
						HmUtil.showTip(getActivity(),"预约成功");
						ReserveInfo info = new ReserveInfo();
						// The ReserveInfo and the whole result are passed under two bundle keys to
						// the success screen.
						info.from_type=1;
						info.shop_name="安居汇";
						mBundle.putSerializable("reserv_info_flag", info);
						mBundle.putSerializable("reserv_case_flag", result);
						Navigator.navigate(mThis, mBundle, SubscribeSuccessActivity.class,true);
					} else {
						// Only this exact reason closes the host activity after the tip. Any other
						// reason just shows the tip.
						if("不能重复预约".equals(result.infoMap.reason)){
							HmUtil.showTip(getActivity(),result.infoMap.reason);
							getActivity().finish();
						}else{
							HmUtil.showTip(getActivity(),result.infoMap.reason);
						}
					}
				}
			});
			
		}
		
		//验证码获取延时时间
		class MyCount extends CountDownTimer {    
            /**
             * Bound to the code button: disables it and shows seconds left on each tick, then
             * restores it when finished.
             */
            public MyCount(long millisInFuture, long countDownInterval) {     
                super(millisInFuture, countDownInterval);     
            }  
  
    @Override    
            public void onFinish() {    
				// Re-enables the button and restores its label once the 60 seconds have passed.
				free_verify_smstv.setEnabled(true);
				free_verify_smstv.setText("获取验证码");

            }

    @Override    
            public void onTick(long millisUntilFinished) {
				free_verify_smstv.setEnabled(false);
				// Integer division rounds down; for example, 59999 ms shows 59秒.
				free_verify_smstv.setText(millisUntilFinished/1000+"秒");    
            }    
        }      
}
