package app.splash

/**
 * Runs 500 ms after an ad click (platform 0 CSJ more, 1 CSJ, 2 Huawei): the splash ends as clicked.
 */
class SplashClickRunnable(private val owner: SplashView, private val platform: Int) : Runnable {
    override fun run() {
        owner.finishWithResult(owner.resultClick)
    }
}
