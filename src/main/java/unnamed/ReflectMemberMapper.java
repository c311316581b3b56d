/*
 * Builds a lookup key from a reflected member by type: 0 keys constructors by an "<init>"
 * signature of their parameter types, 1 keys fields by name, and any other value keys methods by
 * signature. isNamed is false only for type 0.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;

public final class ReflectMemberMapper extends MemberKeyFunction {
   public final int type;

   public ReflectMemberMapper(int type) {
      super(3);
      this.type = type;
   }

   @Override
   public final Object getKey(Member keyData) {
      switch (this.type) {
         case 0:
            // A member of the wrong kind for the type fails the cast.
            Constructor constructor = (Constructor) keyData;
            return new MethodSignature("<init>", constructor.getParameterTypes());
         case 1:
            Field field = (Field) keyData;
            return field.getName();
         default:
            Method method = (Method) keyData;
            return new MethodSignature(method);
      }
   }

   @Override
   public final boolean isNamed() {
      switch (this.type) {
         case 0:
            return false;
         case 1:
            return true;
         default:
            return true;
      }
   }
}
