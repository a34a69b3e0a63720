/*
 * Integration tests that post hand-built SOAP envelopes over HTTP to a running service and compare
 * the element texts of each answer with fixed expected values. call builds and sends the envelope
 * and parses the reply into a namespace-aware DOM, and texts collects element texts by local name;
 * search and assertMetadata build on both. The search tests start from a request that passes every
 * check and change one parameter at a time, so each expected error message identifies the check
 * that rejected it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Sends each SOAP operation to the service running in Tomcat (started by Cargo) and checks the
 * answers against src/main/resources/configuration.xml.
 */
public class ServiceIT
{
   /**
    * The port comes from the wds.port system property and defaults to 8080.
    */
   private static final String ADDRESS = "http://localhost:" + System.getProperty("wds.port", "8080") + "/wds/services/WDS";

   /**
    * Index i here pairs with VALID_SEARCH[i], and search's replaced argument indexes both arrays.
    * Elements are sent in this order.
    */
   private static final String[] SEARCH_PARAMETERS = {"dataName", "latitudeMin", "latitudeMax", "longitudeMin",
      "longitudeMax", "depthMin", "depthMax", "dateMin", "dateMax", "start", "sizeMax", "metadata",
      "metadataSelection", "order"};

   /** A search request that passes every check. */
   private static final String[] VALID_SEARCH = {"temperature", "40", "45", "-70", "-60", "0", "50",
      "2020-01-01 00:00:00", "2020-12-31 23:59:59", "1", "10", "true", "name=x::abstract=y", "Desc"};

   /**
    * Posts one SOAP request and returns the answer's envelope.
    */
   private static Element call(String operation, String parameters) throws Exception
   {
      // Parameters are inserted as-is, so they must already be well-formed XML. The operation name
      // becomes an element in the urn:wds namespace.
      String request = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body>"
         + "<" + operation + " xmlns=\"urn:wds\">" + parameters + "</" + operation + "></soapenv:Body></soapenv:Envelope>";
      HttpURLConnection connection = (HttpURLConnection) new URL(ADDRESS).openConnection();
      connection.setDoOutput(true);
      connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
      connection.setRequestProperty("SOAPAction", "\"\"");
      connection.getOutputStream().write(request.getBytes("UTF-8"));
      // Any other status, such as a SOAP fault, fails here before the body is parsed.
      assertEquals(200, connection.getResponseCode());
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      // Without namespace awareness, getElementsByTagNameNS would not match elements by local
      // name.
      factory.setNamespaceAware(true);
      return factory.newDocumentBuilder().parse(connection.getInputStream()).getDocumentElement();
   }

   /**
    * Returns the texts of every element with that name in the answer, in document order.
    */
   private static List<String> texts(Element answer, String name)
   {
      // The wildcard ignores namespaces and prefixes and matches at any depth, so nested elements
      // with the same local name are all collected.
      NodeList nodes = answer.getElementsByTagNameNS("*", name);
      List<String> texts = new ArrayList<String>();
      for(int i=0; i<nodes.getLength(); i++)
         texts.add(nodes.item(i).getTextContent());
      return texts;
   }

   /**
    * Calls search with the valid request, one parameter replaced, and returns the answer's status
    * and message.
    */
   private static List<String> search(int replaced, String value) throws Exception
   {
      StringBuilder parameters = new StringBuilder();
      for(int i=0; i<SEARCH_PARAMETERS.length; i++)
      {
         String name = SEARCH_PARAMETERS[i];
         // A replaced index of -1 matches no parameter, so the valid request goes out unchanged.
         // For example, search(9, "0") sends start as 0 with everything else valid.
         parameters.append("<" + name + ">" + (i == replaced ? value : VALID_SEARCH[i]) + "</" + name + ">");
      }
      Element answer = call("search", parameters.toString());
      // the result's <status> holds the Status, whose own <status> comes last
      List<String> status = texts(answer, "status");
      // get(0) throws if the answer holds no message element.
      return Arrays.asList(status.get(status.size() - 1), texts(answer, "message").get(0));
   }

   /**
    * Checks the names and values of the Metadata array that an operation answers.
    */
   private static void assertMetadata(String operation, List<String> names, List<String> values) throws Exception
   {
      Element answer = call(operation, "");
      // List equality checks count and order as well as text.
      assertEquals(names, texts(answer, "name"));
      assertEquals(values, texts(answer, "value"));
   }

   @Test
   public void getStatus() throws Exception
   {
      Element answer = call("getStatus", "");
      // getStatus answers a single status element, unlike search, whose result nests one.
      assertEquals(Arrays.asList("ok"), texts(answer, "status"));
      assertEquals(Arrays.asList("online"), texts(answer, "message"));
   }

   @Test
   public void getVersion() throws Exception
   {
      // A single returned value comes back in one element named after the operation plus Return.
      assertEquals(Arrays.asList("1.0"), texts(call("getVersion", ""), "getVersionReturn"));
   }

   @Test
   public void getName() throws Exception
   {
      assertEquals(Arrays.asList("Sample WDS"), texts(call("getName", ""), "getNameReturn"));
   }

   @Test
   public void getInfo() throws Exception
   {
      assertEquals(Arrays.asList("Sample ocean measurements served through the WDS protocol"),
         texts(call("getInfo", ""), "getInfoReturn"));
   }

   @Test
   public void getBoundarySpatial() throws Exception
   {
      Element answer = call("getBoundarySpatial", "");
      // There is one min and one max per axis, so two of each.
      assertEquals(Arrays.asList("0.0", "0.0"), texts(answer, "min"));
      assertEquals(Arrays.asList("0.0", "0.0"), texts(answer, "max"));
   }

   @Test
   public void getBoundaryDepth() throws Exception
   {
      Element answer = call("getBoundaryDepth", "");
      assertEquals(Arrays.asList("0.0"), texts(answer, "min"));
      assertEquals(Arrays.asList("100.0"), texts(answer, "max"));
   }

   @Test
   public void getBoundaryDate() throws Exception
   {
      Element answer = call("getBoundaryDate", "");
      assertEquals(Arrays.asList("1970-01-01 00:00:00"), texts(answer, "min"));
      assertEquals(Arrays.asList("1970-01-01 23:59:59"), texts(answer, "max"));
   }

   @Test
   public void getMetadataInfo() throws Exception
   {
      assertMetadata("getMetadataInfo", Arrays.asList("name", "abstract", "contact"),
         Arrays.asList("Name of the service", "Summary of the service", "Who to contact about the data"));
   }

   @Test
   public void getMetadata() throws Exception
   {
      assertMetadata("getMetadata", Arrays.asList("name", "abstract"),
         Arrays.asList("Sample WDS", "Sample ocean measurements served through the WDS protocol"));
   }

   @Test
   public void getDataInfo() throws Exception
   {
      assertMetadata("getDataInfo", Arrays.asList("temperature", "salinity"),
         Arrays.asList("Sea water temperature in degrees Celsius", "Sea water salinity in PSU"));
   }

   @Test
   public void search() throws Exception
   {
      assertEquals(Arrays.asList("ok", ""), search(-1, null));
   }

   @Test
   public void searchAnswersTheFirstFailingCheck() throws Exception
   {
      // Only one parameter differs from the valid request in each call. For example, longitudeMin
      // -59 above longitudeMax -60 gives RealBoundary's message, and depthMin 51 above depthMax 50
      // gives BoundaryDepth's. Likewise, dateMax 2019-12-31 23:59:59 before dateMin 2020-01-01
      // 00:00:00 gives BoundaryDate's order message.
      assertEquals(Arrays.asList("error", "Data name unavailable !"), search(0, "pressure"));
      assertEquals(Arrays.asList("error", "Invalid latitude !"), search(2, "90.5"));
      assertEquals(Arrays.asList("error", "Invalid boundary : min above max !"), search(3, "-59"));
      assertEquals(Arrays.asList("error", "Invalid depth : min above max !"), search(5, "51"));
      assertEquals(Arrays.asList("error", "Invalid date : 2020-13-01 00:00:00 !"), search(7, "2020-13-01 00:00:00"));
      assertEquals(Arrays.asList("error", "Invalid date boundary : min after max !"), search(8, "2019-12-31 23:59:59"));
      assertEquals(Arrays.asList("error", "Invalid start !"), search(9, "0"));
      assertEquals(Arrays.asList("error", "Invalid size max !"), search(10, "0"));
      // The valid selection is name=x::abstract=y; "a=", with nothing after the equals sign, is
      // refused.
      assertEquals(Arrays.asList("error", "Invalid metadata selection !"), search(12, "a="));
      assertEquals(Arrays.asList("error", "Invalid order !"), search(13, "up"));
   }
}
