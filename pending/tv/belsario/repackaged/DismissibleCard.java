/*
 * A card that registers itself with the ServiceLocator after a successful start. It tells
 * SessionManager2 about a dismissal before the base handling runs, and treats a card error as a
 * failure.
 */
package tv.belsario.repackaged;

import androidx.fragment.app.Fragment;

public class DismissibleCard extends BaseCard implements CardEvents.Listener2 {

    public DismissibleCard(StateManager stateManager) {
        super(stateManager);
    }

    @Override
    protected boolean register() {

        if (!super.register())
            return false;

        registration = ServiceLocator.getInstance().register(this);

        return true;
    }

    @Override
    public void cardWasDismissed(Fragment fragment) {
        SessionManager2.getInstance().onCardDismissed();

        super.cardWasDismissed(fragment);
    }

    @Override
    public void onCardError()
    {
        onFailure();
    }

    /**
     * Registration runs only when the base start succeeds, and the result of register() is
     * ignored.
     */
    @Override
    public boolean start() {
        if (!super.start())
            return false;

        register();

        return true;
    }
}
