package com.selnenia.oma.common.collaboration;

/**
 * Associates a collaborator runnable with the thread that runs it.
 */
class RemoteCollaboratorThreadAssociation {
	public RemoteCollaboratorThreadAssociation(Runnable collaborator) {
		m_collaborator = collaborator;
	}

	/**
	 * Create a new working thread, if it was not created before.
	 */
	public void startThread() {
		// Repeated calls start only one thread until waitForThread resets it.
		if (m_thread == null) {
			m_thread = new Thread(m_collaborator, "DependencyThread");
			m_thread.start();
		}
	}

	/**
	 * Wait until runnable is finished the job.
	 */
	public void waitForThread() {
		if (m_thread != null) {
			try {
				m_thread.join();
			} catch (InterruptedException e) {
				// stop waiting when interrupted
			}
		}
		// Cleared even when the join was interrupted, so the next startThread creates a fresh
		// thread.
		m_thread = null;
	}
	Thread m_thread = null;
	Runnable m_collaborator = null;
}
