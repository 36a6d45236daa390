<?xml version="1.0"?>
<!-- Edit subnet: the fields of the subnet (NIxml/subnet_&lt;select&gt;.xml). The tree has no handler that saves a subnet, so the page has no submit. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html"/>
  <xsl:template match="/">
    <html><body><h2>Edit Subnet</h2>
      <table>
        <tr><td>Name</td><td><input type="text" name="name" value="{//Name}"/></td></tr>
        <tr><td>Network</td><td><input type="text" name="address" value="{//Address}"/></td></tr>
        <tr><td>Mask</td><td><input type="text" name="mask" value="{//Mask}"/></td></tr>
        <tr><td>Gateway</td><td><input type="text" name="gateway" value="{//Gateway}"/></td></tr>
        <tr><td>Lowest address</td><td><input type="text" name="minip" value="{//MinIP}"/></td></tr>
        <tr><td>Highest address</td><td><input type="text" name="maxip" value="{//MaxIP}"/></td></tr>
      </table>
      <p><a href="/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.SubnetWebPlugin">Back</a></p>
    </body></html>
  </xsl:template>
</xsl:stylesheet>
