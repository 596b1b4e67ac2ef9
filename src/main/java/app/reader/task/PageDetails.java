/*
 * Shares the running page job through an atomic reference, so reading and replacing it are each a
 * single atomic step.
 */
package app.reader.task;

import java.util.concurrent.atomic.AtomicReference;

import kotlinx.coroutines.Job;

/**
 * Holds the job of the page work now running, so that a new one can replace it.
 */
public final class PageDetails {
    public final AtomicReference<Job> job = new AtomicReference<>();
}
