/*
 * Owns a pool of GoodJob messages and the list of those on screen: newObject takes one from the
 * pool and inits it, update advances each and returns finished ones to the pool, and clear ends
 * all so the next update frees them.
 */
package com.dalnenor.pj004.item.msg;

import com.dalnenor.fw.util.Pool;

import java.util.ArrayList;
import java.util.List;

public class Messenger {
	Pool<GoodJob>				goodJobPool;
	public List<GoodJob>			goodJobList;

	public Messenger() {
		Pool.PoolObjectFactory<GoodJob> factory = new Pool.PoolObjectFactory<GoodJob>() {
			@Override
			public GoodJob createObject() {
				return new GoodJob();
			}
		};
		goodJobPool = new Pool<GoodJob>(factory, 32);
		goodJobList = new ArrayList<GoodJob>();
	}

	public GoodJob newObject(GoodJob.Content content) {
		GoodJob gj = this.goodJobPool.newObject();
		gj.init(content);
		this.goodJobList.add(gj);
		return gj;
	}

	public void update(float deltaTime) {
		int len = this.goodJobList.size();
		// Walks backwards so remove(i) does not shift items still to be visited.
		for (int i = len - 1; i >= 0; i--) {
			GoodJob gj = this.goodJobList.get(i);
			gj.update(deltaTime);
			if (gj.state == GoodJob.State.Nothing) {
				this.goodJobList.remove(i);
				this.goodJobPool.free(gj);
			}
		}
	}

	public void clear() {
		int len = this.goodJobList.size();
		for (int i = len - 1; i >= 0; i--) {
			GoodJob gj = this.goodJobList.get(i);
			gj.clear();
		}
	}
}
