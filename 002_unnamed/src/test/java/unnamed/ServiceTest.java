/*
 * Builds Service directly, outside any container, and checks its offline behaviour: getStatus
 * answers error with message offline, and each of the nine other getters called here returns null
 * instead of throwing.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import ca.gc.dfo.wds.Status;

import org.junit.Test;

/**
 * Service outside its host: no configuration is bound in JNDI.
 */
public class ServiceTest
{
   @Test
   public void withoutConfigurationTheServiceIsOffline()
   {
      Service service = new Service();
      Status status = service.getStatus();
      assertEquals("error", status.getStatus());
      assertEquals("offline", status.getMessage());
      assertNull(service.getVersion());
      assertNull(service.getName());
      assertNull(service.getInfo());
      assertNull(service.getBoundarySpatial());
      assertNull(service.getBoundaryDepth());
      assertNull(service.getBoundaryDate());
      assertNull(service.getMetadataInfo());
      assertNull(service.getMetadata());
      assertNull(service.getDataInfo());
   }
}
