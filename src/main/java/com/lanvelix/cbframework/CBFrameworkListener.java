package com.lanvelix.cbframework;

/**
 * 框架事件监听,回调均在主线程执行
 */
public interface CBFrameworkListener
{
	/**
	 * 初始化结果监听
	 */
	public interface InitResultListener extends CBFrameworkListener
	{
		/**
		 * 菜单更新结果
		 * @param isMenuChanged 菜单是否有变化
		 */
		public void onMeunUpdateResult(boolean isMenuChanged);

		/**
		 * 握手结果
		 * @param result 是否成功
		 */
		public void onHandshakeResult(boolean result);

		/**
		 * 资源清单检查结果
		 * @param isResourceChanged 检查是否成功完成
		 */
		public void onManifestCheckResult(boolean isResourceChanged);

		/**
		 * 数据准备(释放内置资源包)结果
		 * @param isDataPrepared 是否成功
		 */
		public void onDataPrepareResult(boolean isDataPrepared);
	}
}
