package tv.belsario.repackaged;

import android.app.Activity;

import tv.belsario.utils.ICommandCallback;
import tv.belsario.utils.Logger;
import tv.belsario.utils.BelsarioError;
import tv.belsario.utils.appstatemonitor.AppStateMonitor;

/**
 * This utility class is leveraged by the SmartHelp auto session
 * It applies the enableRules
 */
public class SmartHelpChecker
{
	private static final String TAG = "SmartHelpChecker";
	/**
	 * Timeout set on the child command before it runs: 2000 ms, or 2 s.
	 */
	private static final long CHILD_FLOW_TIMEOUT_MS = 2000;

	// Resets the play count when the config enables it
	private void showSmartHelp()
	{
		// Does nothing unless play count reset is enabled in config; each reset uses a new
		// SmartPlayChecker.
		if (!ConfigManager2.getInstance().isPlayCountResetEnabled()) {
			return;
		}

		SmartPlayChecker smartPlayChecker = new SmartPlayChecker();

		smartPlayChecker.resetPlayCount();
	}
	
	/**
	 * Every path ends in one callback call, either here or forwarded from the child command.
	 */
	public void checkEnableRules(Command2 command, final ICommandCallback callback)
	{
		// 1. Check if subflow is requesting reset
		SubflowResetManager resetService = SubflowResetManager.INSTANCE;
		boolean requestingReset = resetService.shouldReset();
		int flowCommand = resetService.getResetSubFlow();
		boolean isValidResetCommand = resetService.isSubflowInApiOptions(flowCommand);
		boolean validFlow = resetService.commandMatchesSubflow(command, flowCommand);

		// Only if the child flows asks for a reset, and the reset is valid
		// Else it needs to wait for the reset time
		boolean enableRule1 = true;
		// A valid reset request skips the minimum-gap rule, but only for the matching command. A
		// mismatch fails at once without running the command.
		if (requestingReset && isValidResetCommand) {
			if (!validFlow) {
				String errorMessage = "Subflow enable rule failed. Cloud requires reset for subflow " + flowCommand
						+ " but current command is " + command;
				Logger.v(TAG, errorMessage);
				callback.onFailure(BelsarioError.newError("GENERIC_ERROR", errorMessage));
				return;
			}
			// Saving the resetTime only if the reset is based on launch
			if ("onStart".equals(ConfigManager2.getInstance().getSubflowResetTrigger())) {
				long resetTime = ConfigManager2.getInstance().getSubflowResetTime();
				String subflowNameForCache = resetService.getSubflowName(resetService.getResetSubFlow());
				String encodedResetTime = resetService.encodeResetTime(resetTime);
				PersistentCache.save(subflowNameForCache, encodedResetTime);
			}

			// We could still execute the child flow
			enableRule1 = false;
		}

		// 3. Check if time since any prompt was shown > flow minimum gap
		long hoursSinceAnyCardShown = ServiceLocator.getCardManager().getCardHistory()
				.getHoursSinceShown(CardType2.ANY);

		Logger.d(TAG, " enableRule1 = " + enableRule1 + ", hoursSinceAnyCardShown = " + hoursSinceAnyCardShown
				+ " hours,  flow minimum gap = " + ConfigManager2.getInstance().getFlowMinimumGapHours());

		if (enableRule1) {
			// Compared in whole hours: with a 24-hour gap, a card shown 23 hours ago blocks the
			// flow.
			if (hoursSinceAnyCardShown < ConfigManager2.getInstance().getFlowMinimumGapHours()) {
				Logger.d(TAG, "Not enough time since cards shown previously");
				callback.onFailure(BelsarioError.newError("GENERIC_ERROR", "Not enough time since cards shown previously"));
				return;
			}
		}

		command.setTimeout(CHILD_FLOW_TIMEOUT_MS);
		command.execute(new ICommandCallback() {
			@Override
			public void onSuccess(Object o) {

				// The child command may finish after the user left the host screen, so success
				// becomes failure unless the presenting activity is still the visible one.
				if (!isHostVisible()) {
					callback.onFailure(BelsarioError.newError("GENERIC_ERROR", "Host app presenting activity no longer visible"));
					return;
				}

				// Check if SmartHelp connection wasn't interrupted
				// by via a new SDK entry point
				ActiveFlow flow;
				flow = ServiceLocator.getFlowManager().getActiveFlow();

				// A missing or non-SMART_HELP active flow means another entry point took over; the
				// play count is then not reset.
				if (flow == null || !flow.getFlowInfo().getFlowType().equals(ActiveFlow.FlowType.SMART_HELP)) {
					callback.onFailure(BelsarioError.newError("GENERIC_ERROR", "New SDK entry point triggered while we were processing this in bg"));
					return;
				}

				showSmartHelp();
				callback.onSuccess(o);
			}

			@Override
			public void onFailure(BelsarioError error) {
				// A null error is replaced, so the caller always receives a non-null error.
				if (error != null) {
					callback.onFailure(error);
					return;
				}
				callback.onFailure(BelsarioError.newError("GENERIC_ERROR", "Child flow returned failure"));
			}
		});
	}

	public boolean isHostVisible() {
		Activity presentingActivity = ServiceLocator.getCardManager().getPresentingActivity();
		Activity visibleActivity = AppStateMonitor.getInstance().getVisibleActivity();

		Logger.v(TAG, "Host activity = " + presentingActivity + " Visible activity = " + visibleActivity);

		// False when there is no presenting activity, and also when no activity is visible.
		return (presentingActivity != null && presentingActivity.equals(visibleActivity));
	}
}
