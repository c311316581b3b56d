/*
 * Drives the RxJava 2 pieces by hand. Anonymous sources and observers write every signal into the
 * shared log, and each test compares the log's exact order. The tests cover chaining completables,
 * mapping and forwarding observables, a failing mapper, create emitters without requests, and the
 * rule-checking serial subscriber. JUnit builds a new instance per test, so each test starts with
 * an empty log. Tests that check two phases clear the log in between.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

/** RxJava 2's pieces in the tree, subscribed as RxJava subscribes them. */
public class RxJavaPiecesTest {
    private final List<Object> log = new ArrayList<>();

    /**
     * Logs its name when subscribed and then completes at once, so the log shows the order in
     * which the completables were subscribed.
     */
    private Completable completable(String name) {
        return new Completable() {
            @Override
            public void subscribeActual(CompletionObserver observer) {
                log.add(name);
                observer.onSubscribe(null);
                observer.onComplete();
            }
        };
    }

    private CompletionObserver completionLog() {
        return new CompletionObserver() {
            public void onSubscribe(TaskHandle d) {
            }

            public void onComplete() {
                log.add("complete");
            }

            public void onError(Throwable e) {
                log.add(e.getMessage());
            }
        };
    }

    private ObserverBase itemLog() {
        return new ObserverBase() {
            public void onSubscribe(TaskHandle d) {
            }

            public void onNext(Object value) {
                log.add(value);
            }

            public void onError(Throwable e) {
                log.add(e.getMessage());
            }

            public void onComplete() {
                log.add("complete");
            }
        };
    }

    /**
     * Requests the given amount as soon as it is subscribed. The tests pass 0 and -1 to provoke
     * missing and invalid requests.
     */
    private Observer subscriberLog(long request) {
        return new Observer() {
            public void onSubscribe(StreamSubscription s) {
                s.request(request);
            }

            public void onNext(Object value) {
                log.add(value);
            }

            public void onError(Throwable e) {
                log.add(e.getMessage());
            }

            public void onComplete() {
                log.add("complete");
            }
        };
    }

    @Test
    public void andThenRunsTheNextCompletableAfterTheFirst() {
        // second must be subscribed only after first completes, and the downstream must hear a
        // single completion at the end.
        completable("first").andThen(completable("second")).subscribe(completionLog());
        assertEquals(List.of("first", "second", "complete"), log);
        log.clear();
        // e() is expected to turn the completable into an item stream that completes without
        // emitting items.
        completable("only").e().subscribe(itemLog());
        assertEquals(List.of("only", "complete"), log);
    }

    @Test
    public void observableOperatorsMapAndForward() {
        ObservableBase source = new ObservableBase() {
            @Override
            public void subscribeActual(ObserverBase observer) {
                observer.onNext(2);
                observer.onNext(3);
                observer.onComplete();
            }
        };
        Mapper square = v -> (Integer) v * (Integer) v;
        // The first argument picks the behaviour, as the expected log shows. With 2 the mapper is
        // applied (2 gives 4, 3 gives 9), and with 1 and no mapper the values pass through
        // unchanged.
        new DispatchObserver(2, source, square).subscribe(itemLog());
        new DispatchObserver(1, source, null).subscribe(itemLog());
        assertEquals(List.of(4, 9, "complete", 2, 3, "complete"), log);
        log.clear();
        UpstreamSource publisher = s -> {
            s.onSubscribe(new StreamSubscription() {
                public void request(long n) {
                    log.add("request " + n);
                }

                public void cancel() {
                }
            });
            s.onNext("a");
            s.onComplete();
        };
        // The wrapped upstream must be asked for Long.MAX_VALUE, meaning unbounded, before any
        // value flows.
        new DelegatingObservable(publisher).subscribe(itemLog());
        assertEquals(List.of("request " + Long.MAX_VALUE, "a", "complete"), log);
    }

    @Test
    public void mapStopsAndDisposesTheUpstreamWhenItsMapperFails() {
        ObservableBase source = new ObservableBase() {
            @Override
            public void subscribeActual(ObserverBase observer) {
                observer.onSubscribe(new TaskHandle() {
                    public void dispose() {
                        log.add("disposed");
                    }

                    public boolean isDisposed() {
                        return false;
                    }
                });
                observer.onNext(5);
                observer.onNext(0);
                observer.onNext(2);
                observer.onComplete();
            }
        };
        // 5 maps to 2, then 0 throws ArithmeticException. The operator must dispose the upstream,
        // report "/ by zero" once, and ignore the later 2 and the completion.
        new DispatchObserver(2, source, (Mapper) v -> 10 / (Integer) v).subscribe(itemLog());
        assertEquals(List.of(2, "disposed", "/ by zero"), log);
    }

    @Test
    public void createEmittersDropOrFailWithoutRequests() {
        // Mode 0 drops values beyond what was requested: one request lets "kept" through and
        // "dropped" vanishes.
        OnNextSubscriber drop = new OnNextSubscriber(subscriberLog(0), 0);
        drop.request(1);
        drop.onNext("kept");
        drop.onNext("dropped");
        // Mode 1 with no requests fails on the first value with the lack-of-requests error and
        // then ignores later values.
        OnNextSubscriber error = new OnNextSubscriber(subscriberLog(0), 1);
        error.onNext("x");
        error.onNext("after the error");
        assertEquals(List.of("kept", "create: could not emit value due to lack of requests"), log);
    }

    @Test
    public void strictSubscriberEnforcesTheRules() {
        // A request of -1 breaks rule §3.9. The strict subscriber must cancel the upstream, report
        // the violation downstream and pass no request upstream.
        SerialSubscriber strict = new SerialSubscriber(subscriberLog(-1));
        List<Long> requested = new ArrayList<>();
        boolean[] cancelled = new boolean[1];
        strict.onSubscribe(new StreamSubscription() {
            public void request(long n) {
                requested.add(n);
            }

            public void cancel() {
                cancelled[0] = true;
            }
        });
        assertTrue(cancelled[0]);
        assertEquals(List.of("§3.9 violated: positive request amount required but it was -1"), log);
        assertTrue(requested.isEmpty());

        log.clear();
        SerialSubscriber ok = new SerialSubscriber(subscriberLog(5));
        ok.onSubscribe(new StreamSubscription() {
            public void request(long n) {
                requested.add(n);
            }

            public void cancel() {
            }
        });
        // The valid request of 5 reaches upstream unchanged, and the late onNext after onComplete
        // must be dropped.
        ok.onNext("v");
        ok.onComplete();
        ok.onNext("late");
        assertEquals(List.of(5L), requested);
        assertEquals(List.of("v", "complete"), log);
    }
}
