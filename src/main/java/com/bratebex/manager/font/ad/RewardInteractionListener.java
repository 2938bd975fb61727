/*
 * Reports how a shown reward video ended to the AdCallback held by the RewardLoadListener that
 * created this listener, with the PangleAd's rewardVerified flag as shared state. onRewardVerify
 * records the result. On close, a verified reward yields onComplete; a close without one, a
 * refused reward and a skip each yield onResult with an empty string.
 */
package com.bratebex.manager.font.ad;

import com.blankj.utilcode.util.LogUtils;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/**
 * 奖励视频事件监听
 */
class RewardInteractionListener implements TTRewardVideoAd.RewardAdInteractionListener
{
	/**
	 * Gives access to both the caller's callback and the PangleAd whose flag this listener reads
	 * and writes.
	 */
	final RewardLoadListener loadListener;

	RewardInteractionListener(RewardLoadListener loadListener)
	{
		this.loadListener = loadListener;
	}

	@Override
	public void onAdShow()
	{
	}

	@Override
	public void onAdVideoBarClick()
	{
	}

	@Override
	public void onAdClose()
	{
		LogUtils.dTag("reward", "onAdClose");
		if (loadListener.callback != null)
		{
			if (loadListener.pangleAd.rewardVerified)
				loadListener.callback.onComplete();//奖励验证通过
			else
				loadListener.callback.onResult("");
		}
    }

	@Override
	public void onVideoComplete()
	{
		LogUtils.dTag("reward", "onVideoComplete");
	}

	@Override
	public void onVideoError()
	{

	}

	@Override
	public void onRewardVerify(boolean verified, int amount, String name, int code, String message)
	{
		LogUtils.dTag("reward", "onRewardVerify:" + verified + "," + amount + name + code + message);
		// Stored for onAdClose; a refused reward is reported at once, as a skip is.
		loadListener.pangleAd.rewardVerified = verified;//记录奖励验证结果
		if (!verified && loadListener.callback != null)
			loadListener.callback.onResult("");
    }

	@Override
	public void onSkippedVideo()
	{
		LogUtils.dTag("reward", "onSkippedVideo");
		if (loadListener.callback != null)
			loadListener.callback.onResult("");
    }


}
