package go;

import net.bytebuddy.agent.builder.AgentBuilder;
import net.bytebuddy.implementation.MethodDelegation;
import net.bytebuddy.implementation.bind.annotation.AllArguments;
import net.bytebuddy.implementation.bind.annotation.Origin;
import net.bytebuddy.implementation.bind.annotation.RuntimeType;
import net.bytebuddy.implementation.bind.annotation.This;

import java.lang.instrument.Instrumentation;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import static net.bytebuddy.matcher.ElementMatchers.declaresMethod;
import static net.bytebuddy.matcher.ElementMatchers.isNative;
import static net.bytebuddy.matcher.ElementMatchers.named;
import static net.bytebuddy.matcher.ElementMatchers.nameStartsWith;

// Stand-in for the loader of the native library: a Java agent that gives every native method of
// org.ethereum.geth a body calling the Java stand-in in go.geth.
public final class Agent {
    private Agent() {
    }

    public static void premain(String arguments, Instrumentation instrumentation) {
        new AgentBuilder.Default()
                .with(AgentBuilder.TypeStrategy.Default.REDEFINE)
                .type(nameStartsWith("org.ethereum.geth.").and(declaresMethod(isNative())))
                .transform((builder, type, loader, module, domain) -> builder.method(isNative())
                        .intercept(MethodDelegation.withDefaultConfiguration().filter(named("call")).to(Agent.class)))
                .installOn(instrumentation);
    }

    // Runs the stand-in code of a native method and hands its result back in the declared type.
    @RuntimeType
    public static Object call(@Origin Method method, @This(optional = true) Object self, @AllArguments Object[] args)
            throws Throwable {
        for (int i = 0; i < args.length; i++) {
            if (args[i] instanceof Seq.Proxy) {
                args[i] = value(args[i]);
            }
        }
        String name = method.getName();
        if (name.startsWith("__New")) {
            name = "new" + (name.equals("__New") ? method.getDeclaringClass().getSimpleName() : name.substring(5));
        }
        Object target = self == null ? null : value(self);
        Class<?> type = self == null ? go.geth.Geth.class : target.getClass();
        Method stub = find(type, name, args.length);
        Field field = self == null ? null : field(type, name, args.length);
        Method invoke = self == null ? null : find(type, "invoke", 2);
        try {
            Object result = null;
            if (stub != null) {
                result = stub.invoke(target, args);
            } else if (field != null && args.length == 0) {
                result = field.get(target);
            } else if (field != null) {
                field.set(target, args[0]);
            } else if (invoke != null) {
                result = invoke.invoke(target, name, args);
            } else {
                throw new UnsatisfiedLinkError(method.getDeclaringClass().getName() + "." + method.getName());
            }
            return wrap(method.getReturnType(), result);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    // The public field F of a Go struct, for getF() or setF(x).
    private static Field field(Class<?> type, String name, int arity) {
        if (!name.matches((arity == 0 ? "get" : "set") + ".+") || arity > 1) {
            return null;
        }
        try {
            return type.getField(name.substring(3));
        } catch (NoSuchFieldException e) {
            return null;
        }
    }

    private static Method find(Class<?> type, String name, int arity) {
        for (Method method : type.getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == arity) {
                return method;
            }
        }
        return null;
    }

    private static Object value(Object proxy) throws ReflectiveOperationException {
        Field ref = proxy.getClass().getDeclaredField("ref");
        ref.setAccessible(true);
        return ((Seq.Ref) ref.get(proxy)).value;
    }

    private static Object wrap(Class<?> type, Object value) throws ReflectiveOperationException {
        if (type == Seq.Ref.class) {
            return new Seq.Ref(value);
        }
        if (Seq.Proxy.class.isAssignableFrom(type) && value != null) {
            var constructor = type.getDeclaredConstructor(Seq.Ref.class);
            constructor.setAccessible(true);
            return constructor.newInstance(new Seq.Ref(value));
        }
        return value;
    }
}
