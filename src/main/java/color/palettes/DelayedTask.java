package color.palettes;

import colorutils.ColorUtils;

// Runnable whose action is chosen by its task id.
public final class DelayedTask implements Runnable {

	public final int taskId;

	public DelayedTask(int id) {
		taskId = id;
	}

	private void doNothing() {}

	@Override public void run() {
		// Only id 0 has an action. Every other id does nothing.
		switch (taskId) {
			case 0x0:
				ColorUtils.canSave = true;
		}
	}

}
