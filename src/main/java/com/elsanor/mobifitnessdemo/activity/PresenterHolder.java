package com.elsanor.mobifitnessdemo.activity;

/**
 * Declares the screen's presenter getter in Java, so Kotlin screens both override getPresenter()
 * and read it as the property presenter.
 */
public interface PresenterHolder<P> {
    /**
     * Every MVP screen implements this, and BaseMvpActivity attaches and detaches what it returns.
     */
    P getPresenter();
}
