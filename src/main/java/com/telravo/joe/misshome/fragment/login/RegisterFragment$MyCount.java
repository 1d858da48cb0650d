package com.telravo.joe.misshome.fragment.login;

import android.os.CountDownTimer;

/**
 * 自定义60S倒计时类
 */
class RegisterFragment$MyCount extends CountDownTimer {
    /**
     * Held so the callbacks can update tv_fetch_sms on the owning fragment.
     */
    final RegisterFragment fragment;

    /**
     * @param fragment          The fragment whose SMS button shows the countdown.
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public RegisterFragment$MyCount(RegisterFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        // 重新给Button设置文字
        fragment.tv_fetch_sms.setEnabled(true);
        fragment.tv_fetch_sms.setText("获取验证码");
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // 禁用Button去防止重复点击
        fragment.tv_fetch_sms.setEnabled(false);
        // Shows whole seconds left, truncated. For example, 59400 ms shows "59秒".
        fragment.tv_fetch_sms.setText(millisUntilFinished / 1000 + "秒");
    }
}
