package car.server.active;

/**
 * 第一张车系卡片：切换 thumb1 的选中标记（与 CarSeries0ToggleListener 相同）
 */
class FirstCardClickListener extends CarSeries0ToggleListener {

	FirstCardClickListener(WyVehicleRecommend vehicleRecommend) {
		super(vehicleRecommend);
	}
}
