/*
 * Defines a Binder interface with two calls: report one found video, and report that sniffing
 * finished. On the receiving side, the Stub unpacks each parcel in onTransact and calls the
 * abstract methods. On the calling side, the Proxy packs the arguments and sends them as blocking
 * transactions. Both sides must agree on DESCRIPTOR, on the two transaction codes, and on the
 * order in which the bean is written and read.
 */
package com.cylavex.xwebview;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.cylavex.xwebview.been.SnifferVideoInfoBeen;

/**
 * 嗅探进程（EmptySnifferWebActivity）把结果报给主进程（SnifferService）的接口。
 * 按 AIDL 生成代码的形状手写：Stub 在服务端实现，asInterface 在客户端取得 Proxy（同进程时直接是 Stub）。
 */
public interface IService extends IInterface {

    void onFindVideoBeen_Service(SnifferVideoInfoBeen been) throws RemoteException;

    void onSnifferFinished_Service() throws RemoteException;

    abstract class Stub extends Binder implements IService {
        /**
         * The Proxy writes this as the interface token and onTransact checks it with
         * enforceInterface. A mismatch makes enforceInterface throw instead of running the method.
         */
        private static final String DESCRIPTOR = "com.cylavex.xwebview.IService";
        /**
         * Codes count up from FIRST_CALL_TRANSACTION. Changing them on one side only would route
         * calls to the wrong method.
         */
        static final int TRANSACTION_onFindVideoBeen_Service = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onSnifferFinished_Service = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            // Registering under DESCRIPTOR is what lets queryLocalInterface find this object in
            // the same process.
            attachInterface(this, DESCRIPTOR);
        }

        public static IService asInterface(IBinder obj) {
            if (obj == null) return null;
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            // In the same process the Stub itself is returned, so calls run directly with no
            // parceling.
            if (local instanceof IService) return (IService) local;
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // INTERFACE_TRANSACTION is the framework's request for the descriptor string.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onFindVideoBeen_Service:
                    data.enforceInterface(DESCRIPTOR);
                    // A leading int of 0 marks a null bean, as the Proxy writes it. Any other
                    // value means a bean follows.
                    SnifferVideoInfoBeen been = data.readInt() != 0 ? SnifferVideoInfoBeen.CREATOR.createFromParcel(data) : null;
                    onFindVideoBeen_Service(been);
                    // Writing no exception lets the Proxy's readException return normally.
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onSnifferFinished_Service:
                    data.enforceInterface(DESCRIPTOR);
                    onSnifferFinished_Service();
                    reply.writeNoException();
                    return true;
                default:
                    // Unknown codes go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onFindVideoBeen_Service(SnifferVideoInfoBeen been) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (been != null) {
                        data.writeInt(1);
                        been.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Flags 0 makes this a blocking call: the caller waits until the other side
                    // has run the method and replied.
                    remote.transact(TRANSACTION_onFindVideoBeen_Service, data, reply, 0);
                    // An exception reported in the reply is rethrown here on the caller's side.
                    reply.readException();
                } finally {
                    // Both parcels are recycled even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onSnifferFinished_Service() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_onSnifferFinished_Service, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
