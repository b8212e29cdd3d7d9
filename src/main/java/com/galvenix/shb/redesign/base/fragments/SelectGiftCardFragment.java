/*
 * Shows the gift cards on offer for the stored city as a pager of card images, with a tab row of
 * card amounts, and lets a logged-in user who has ticked the agreement box buy the card on the
 * current page. getRequest fetches the card response, and setModel unpacks its card list and hands
 * it to setupCards, which builds the adapter, tabs and starting page. Two pieces of state link the
 * listeners: selectedCard follows the current page and agreementChecked follows the checkbox. The
 * buy button reads both. initView installs the listeners before any cards arrive, so the page
 * listener checks that the adapter exists.
 */
package com.galvenix.shb.redesign.base.fragments;

import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.galvenix.common.galvenix_base.elvis_base.ElvisBaseFragment;
import com.galvenix.common.network.ApiClient;
import com.galvenix.common.utils.CollectionUtils;
import com.galvenix.common.utils.CityPrefs;
import com.galvenix.common.utils.DebouncedClickListener;
import com.galvenix.common.utils.RxUtils;
import com.galvenix.common.utils.ToastUtils;
import com.galvenix.common.utils.UiUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.usercenter.LoginActivity;
import com.galvenix.shb.activities.webview.JsBridgeWebViewActivity;
import com.galvenix.shb.bean.CardsBean;
import com.galvenix.shb.bean.ResponseGiftCard;
import com.galvenix.shb.fragment.GiftStyleFragment;
import com.galvenix.shb.redesign.base.ElvisBase.MyFragmentStatePagerAdapter;
import com.galvenix.shb.redesign.base.activities.BuyHousekeepingCardActivity;
import com.galvenix.shb.redesign.base.activities.CardTabActivity;
import com.galvenix.shb.redesign.base.api.CardTicketService;
import com.galvenix.shb.redesign.base.views.MultityPageViewPager;
import com.galvenix.shb.redesign.base.views.ZoomOutPageTransformer;
import com.galvenix.shb.session.UserSession;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * The type argument ResponseGiftCard is the response type produced by getRequest and received by
 * setModel.
 */
public class SelectGiftCardFragment extends
		ElvisBaseFragment<ResponseGiftCard> {
	@Bind(R.id.sdv_gift_select)
	ImageView mSdvGiftSelect;
	@Bind(R.id.tab_layout)
	TabLayout mTabLayout;
	@Bind(R.id.viewpager)
	MultityPageViewPager mViewpager;
	@Bind(R.id.tv_select_gift_describe)
	TextView mTvSelectGiftDescribe;
	@Bind(R.id.select_gift_success)
	ScrollView mSelectGiftSuccess;
	@Bind(R.id.cb_buy_card_choose)
	CheckBox mCbBuyCardChoose;
	@Bind(R.id.bt_buy_card_protocol)
	Button mBtBuyCardProtocol;
	@Bind(R.id.ll_agree_agreement)
	LinearLayout mLlAgreeAgreement;
	@Bind(R.id.ll_coupons_bind)
	LinearLayout mLlCouponsBind;
	@Bind(R.id.rl_pay_container)
	RelativeLayout mRlPayContainer;
	@Bind(R.id.ll_gift)
	RelativeLayout mLlGift;
	@Bind(R.id.ll_view_pager)
	RelativeLayout mLlViewPager;
	/**
	 * Follows the agreement checkbox through its change listener. The buy button refuses to
	 * proceed while this is false.
	 */
	private boolean agreementChecked = false;
	/**
	 * Stays null until setupCards runs. The page listener uses this to ignore events that come
	 * before any cards have loaded.
	 */
	private CardPagerAdapter pagerAdapter;
	/**
	 * The card on the current pager page. setupCards sets it to the starting page and
	 * onPageSelected changes it after that. It is what gets passed to BuyHousekeepingCardActivity.
	 */
	private CardsBean selectedCard = null;
	/**
	 * The page opened in JsBridgeWebViewActivity when the protocol button is tapped.
	 */
	private String cardRuleUrl = "http://w.housekeeping.example/wechat/jsp/index/card_rule.html";

	@Override
	protected Observable<ResponseGiftCard> getRequest() {
		// Only a response whose code is "0" passes through. Any other code, or a null response,
		// becomes null, and setModel ignores it.
		return getCardTicketService().queryCard(CityPrefs.getCityCode())
				.compose(RxUtils.<ResponseGiftCard>ioToMainTransformer())
				.map(new Func1<ResponseGiftCard,ResponseGiftCard>() {
					@Override
					public ResponseGiftCard call(ResponseGiftCard s) {
						return checkResponse(s);
					}

					public ResponseGiftCard checkResponse(ResponseGiftCard obj) {
						if (obj == null) return null;
						if (!"0".equals(obj.getCode())) return null;
						return obj;
					}
				});
	}

	/**
	 * Every level of the response is checked for null, and nothing happens if any level is null,
	 * so the pager stays empty. An empty card list still passes these checks and reaches
	 * setupCards.
	 */
	@Override
	protected void setModel(ResponseGiftCard data) {
		if (data == null) return;
		if (data.getData() == null) return;
		List<CardsBean> cards = data.getData().getCards();
		if (cards == null) return;
		setupCards(cards);
	}

	/**
	 * A new service is created through ApiClient on each call. It is only needed once per request.
	 */
	private CardTicketService getCardTicketService() {
		return ApiClient.createService(CardTicketService.class);
	}

	/**
	 * The listeners are attached here, once per view, and not in setupCards. That way a second
	 * load of cards does not add a second page listener.
	 */
	@Override
	protected void initView() {
		super.initView();
		initListeners();
		// Swipes on the area around the pager are passed on to it
		mLlViewPager.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The result of the pager's dispatch is returned, so the surrounding area consumes
				// a touch only when the pager does.
				return mViewpager.dispatchTouchEvent(event);
			}
		});
	}

	@Override
	protected int getToolbarFlags() {
		return 5;
	}

	@Override
	protected void initToolbar() {
		super.initToolbar();
		toolbar.setTitle("管家卡");
		toolbar.addTextItem("我的管家卡", 13, 0xfa6e31, new DebouncedClickListener() {
			@Override
			public void onSingleClick(View v) {
				// Viewing one's own cards requires a session. Otherwise a prompt is shown and the
				// login screen opens instead.
				if (UserSession.isLogin()) {
					CardTabActivity.start(getActivity(),null,null,10086);
				} else {
					ToastUtils.showShort("请登录后查看");
					LoginActivity.start(getActivity());
				}
			}
		});
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_select_gift_card_layout;
	}

	/**
	 * Sets the outer container to the full screen width and the pager to two thirds of it. For
	 * example, a 1080-pixel screen gives a 1080 container and a 720 pager. The casts require the
	 * container's parent to be a LinearLayout and the pager's parent to be a RelativeLayout.
	 */
	private void adjustLayoutSizes() {
		LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) mLlViewPager.getLayoutParams();
		layoutParam.width = UiUtils.getScreenWidth();
		mLlViewPager.setLayoutParams(layoutParam);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mViewpager.getLayoutParams();
		params.width = UiUtils.getScreenWidth() * 2 / 3;
		mViewpager.setLayoutParams(params);
	}

	private void setupCards(List<CardsBean> cards) {
		adjustLayoutSizes();
		pagerAdapter = new CardPagerAdapter(getChildFragmentManager(),cards);
		// The limit equals the card count, so every card's page fragment is kept alive and none is
		// rebuilt while swiping.
		mViewpager.setOffscreenPageLimit(cards.size());
		mViewpager.setAdapter(pagerAdapter);
		mTabLayout.setupWithViewPager(mViewpager);
		// Five or more amount tabs scroll. Four or fewer share the row at a fixed width.
		if (cards.size() >= 5) {
			mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
		} else {
			mTabLayout.setTabMode(TabLayout.MODE_FIXED);
		}
		mViewpager.setPageTransformer(true,new ZoomOutPageTransformer());
		mViewpager.setPageMargin(0);
		// Starts on the middle card using integer division: 5 cards start at index 2, 4 cards at
		// index 2, 1 card at index 0, and an empty list at 0.
		mViewpager.setCurrentItem(cards.size() / 2);
		// Index 0 fires no onPageSelected, so the card on the current page is taken here
		if (CollectionUtils.isEmpty(cards)) return;
		// getCurrentItem is read after setCurrentItem, so this is the middle card picked just
		// above.
		selectedCard = cards.get(mViewpager.getCurrentItem());
		mTvSelectGiftDescribe.setText(selectedCard.getPresentation());
	}

	private void initListeners() {
		// Buying has two checks, in order: first a login (failing that, a prompt and the login
		// screen), then the ticked agreement (failing that, a long toast).
		mLlCouponsBind.setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onSingleClick(View v) {
				if(UserSession.isLogin()) {
					// selectedCard is the card on the current page (set with the cards, then by
					// onPageSelected).
					if (agreementChecked) {
						BuyHousekeepingCardActivity.start(getActivity(),selectedCard,"");
					} else {
						ToastUtils.showLong("请仔细阅读并同意悦家宝购卡协议");
					}
				} else {
					ToastUtils.showShort("请登录后再操作 ");
					LoginActivity.start(getActivity());
				}
			}
		});
		// Opens the card rule page whether or not the user is logged in.
		mBtBuyCardProtocol.setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onSingleClick(View v) {
				JsBridgeWebViewActivity.start(getActivity(),cardRuleUrl);
			}
		});
		mCbBuyCardChoose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Only the flag is stored. Nothing else reacts when the box changes.
				agreementChecked = isChecked;
			}
		});
		mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// Null until cards have loaded, since this listener is attached in initView.
				if (pagerAdapter != null) {
					List<CardsBean> cards = pagerAdapter.getCards();
					if (CollectionUtils.isEmpty(cards)) return;
					// The position indexes the adapter's own list, the same list instance that
					// setupCards received.
					selectedCard = cards.get(position);
					// A null entry in the list still replaces selectedCard, but leaves the
					// description text unchanged.
					if (selectedCard == null) return;
					String presentation = selectedCard.getPresentation();
					mTvSelectGiftDescribe.setText(presentation);
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}


	/**
	 * Serves one page per card from the list it was built with. A null list gives zero pages and
	 * empty titles.
	 */
	private class CardPagerAdapter extends MyFragmentStatePagerAdapter {
		private List<CardsBean> cards;

		public CardPagerAdapter(FragmentManager fm, List<CardsBean> cards) {
			super(fm);
			this.cards = cards;
		}

		public List<CardsBean> getCards() {
			return cards;
		}

		@Override
		@Nullable
		public CharSequence getPageTitle(int position) {
			if (cards == null) return "";
			// The tab title is the card's money value turned into text by string concatenation.
			// For example, an amount of 200 gives the tab "200".
			return "" + cards.get(position).getMoney();
		}

		@Override
		public Fragment getItem(int position) {
			// Each page is a GiftStyleFragment built from that card's image and its position in
			// the list.
			return GiftStyleFragment.newInstance(cards.get(position).getImage(),position);
		}

		@Override
		public int getCount() {
			return cards == null ? 0 : cards.size();
		}
	}
}
