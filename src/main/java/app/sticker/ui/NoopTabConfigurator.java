/*
 * Tab configuration strategy for TabLayoutMediator whose onConfigureTab leaves every tab as
 * created, setting no text or icon for any position.
 */
package app.sticker.ui;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class NoopTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy
{
    public NoopTabConfigurator() {}

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {}

}
